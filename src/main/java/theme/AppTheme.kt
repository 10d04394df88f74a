/*
 * Builds two Material 3 colour schemes from packed ARGB tokens and applies one of them around
 * composable content. Both schemes are built once, when AppTheme is first used. render picks the
 * wallpaper-derived scheme when dynamic colour is asked for on Android 12 or newer, and otherwise
 * the fixed dark or light scheme. EetTheme always passes dynamicColor false, so it follows only
 * the system dark setting. EetColor reads back from whichever scheme the nearest MaterialTheme
 * provides.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import android.os.Build

/** The maker's Material 3 theme, coloured from the [ArgbColors] tokens (light scheme 1-35, dark scheme 106-140). */
object AppTheme {
    /**
     * Long.toULong keeps the bit pattern, so a negative token is passed through unchanged.
     * Color(ULong) takes the value as Compose's packed representation rather than converting it
     * from an int colour.
     */
    private fun packedColor(packed: Long) = Color(packed.toULong())

    /**
     * swatch1 to swatch28 fill the 28 roles named here in order. Roles not named, such as
     * surfaceTint, keep lightColorScheme's defaults.
     */
    val lightScheme: ColorScheme = lightColorScheme(
        primary = packedColor(ArgbColors.swatch1), onPrimary = packedColor(ArgbColors.swatch2),
        primaryContainer = packedColor(ArgbColors.swatch3), onPrimaryContainer = packedColor(ArgbColors.swatch4),
        secondary = packedColor(ArgbColors.swatch5), onSecondary = packedColor(ArgbColors.swatch6),
        secondaryContainer = packedColor(ArgbColors.swatch7), onSecondaryContainer = packedColor(ArgbColors.swatch8),
        tertiary = packedColor(ArgbColors.swatch9), onTertiary = packedColor(ArgbColors.swatch10),
        tertiaryContainer = packedColor(ArgbColors.swatch11), onTertiaryContainer = packedColor(ArgbColors.swatch12),
        error = packedColor(ArgbColors.swatch13), onError = packedColor(ArgbColors.swatch14),
        errorContainer = packedColor(ArgbColors.swatch15), onErrorContainer = packedColor(ArgbColors.swatch16),
        background = packedColor(ArgbColors.swatch17), onBackground = packedColor(ArgbColors.swatch18),
        surface = packedColor(ArgbColors.swatch19), onSurface = packedColor(ArgbColors.swatch20),
        surfaceVariant = packedColor(ArgbColors.swatch21), onSurfaceVariant = packedColor(ArgbColors.swatch22),
        outline = packedColor(ArgbColors.swatch23), outlineVariant = packedColor(ArgbColors.swatch24), scrim = packedColor(ArgbColors.swatch25),
        inverseSurface = packedColor(ArgbColors.swatch26), inverseOnSurface = packedColor(ArgbColors.swatch27),
        inversePrimary = packedColor(ArgbColors.swatch28),
    )

    /**
     * Mirrors the light scheme role by role with swatch106 to swatch133, so swatchN and
     * swatch(N+105) fill the same role; for example, primary is swatch1 in light and swatch106 in
     * dark. Unnamed roles take darkColorScheme's defaults.
     */
    val darkScheme: ColorScheme = darkColorScheme(
        primary = packedColor(ArgbColors.swatch106), onPrimary = packedColor(ArgbColors.swatch107),
        primaryContainer = packedColor(ArgbColors.swatch108), onPrimaryContainer = packedColor(ArgbColors.swatch109),
        secondary = packedColor(ArgbColors.swatch110), onSecondary = packedColor(ArgbColors.swatch111),
        secondaryContainer = packedColor(ArgbColors.swatch112), onSecondaryContainer = packedColor(ArgbColors.swatch113),
        tertiary = packedColor(ArgbColors.swatch114), onTertiary = packedColor(ArgbColors.swatch115),
        tertiaryContainer = packedColor(ArgbColors.swatch116), onTertiaryContainer = packedColor(ArgbColors.swatch117),
        error = packedColor(ArgbColors.swatch118), onError = packedColor(ArgbColors.swatch119),
        errorContainer = packedColor(ArgbColors.swatch120), onErrorContainer = packedColor(ArgbColors.swatch121),
        background = packedColor(ArgbColors.swatch122), onBackground = packedColor(ArgbColors.swatch123),
        surface = packedColor(ArgbColors.swatch124), onSurface = packedColor(ArgbColors.swatch125),
        surfaceVariant = packedColor(ArgbColors.swatch126), onSurfaceVariant = packedColor(ArgbColors.swatch127),
        outline = packedColor(ArgbColors.swatch128), outlineVariant = packedColor(ArgbColors.swatch129), scrim = packedColor(ArgbColors.swatch130),
        inverseSurface = packedColor(ArgbColors.swatch131), inverseOnSurface = packedColor(ArgbColors.swatch132),
        inversePrimary = packedColor(ArgbColors.swatch133),
    )

    /** Dynamic colour (Android 12+) takes the wallpaper's scheme; otherwise the tokens' light or dark scheme. */
    @JvmStatic
    @Composable
    fun render(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
        // The dynamic branch is tested first. On API 31 or newer with dynamicColor true, darkTheme
        // only chooses which wallpaper scheme is used, and the token schemes are bypassed.
        val colorScheme = when {
            // Below Android 12 (API 31) the condition fails even when dynamicColor is true. On API
            // 30, for example, the choice falls through to darkScheme or lightScheme.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
            darkTheme -> darkScheme
            else -> lightScheme
        }
        // The chosen scheme reaches content through the composition, which is where
        // MaterialTheme.colorScheme reads it, as EetColor does.
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}

/** The app's theme: the system's light/dark setting, the maker's own colours. */
@Composable
fun EetTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppTheme.render(darkTheme, false, content)

/** Named colours of the theme, read from the current colour scheme. */
object EetColor {
    // A getter rather than a stored value, so each read returns the background of the scheme
    // provided at that point in the composition. @ReadOnlyComposable lets it be read without a
    // restart group of its own.
    val backgroundPrimary: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.background
}
