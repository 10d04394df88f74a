package theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the theme composable with the captured arguments.
 */
public final class ContentInvoker implements Function2 {

    public final boolean darkTheme;

    public final boolean dynamicColor;

    public final Function2<Composer, Integer, Unit> content;

    public final int changedFlags;

    public ContentInvoker(boolean darkTheme, boolean dynamicColor, Function2<Composer, Integer, Unit> content, int changedFlags) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is cast to Integer and its value is discarded. Only changedFlags,
        // with its lowest bit set, is passed on, so every call computes the same flags.
        int updatedFlags = this.changedFlags | 1;
        AppTheme.render(this.darkTheme, this.dynamicColor, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
