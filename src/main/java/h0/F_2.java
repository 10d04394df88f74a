package h0;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The code shrinker's name for Compose's {@code Color(Long)} factory, which ArgbColors calls for each of its
 * 210 tokens: kept under that name so the token lines stay as written.
 */
public final class F_2 {
    private F_2() {
    }

    /** A packed Compose colour from a 32-bit ARGB value, as androidx.compose.ui.graphics.Color(Long). */
    public static long c(long argb) {
        return ColorKt.Color(argb);
    }
}
