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
    private fun c(packed: Long) = Color(packed.toULong())

    val lightScheme: ColorScheme = lightColorScheme(
        primary = c(ArgbColors.swatch1), onPrimary = c(ArgbColors.swatch2),
        primaryContainer = c(ArgbColors.swatch3), onPrimaryContainer = c(ArgbColors.swatch4),
        secondary = c(ArgbColors.swatch5), onSecondary = c(ArgbColors.swatch6),
        secondaryContainer = c(ArgbColors.swatch7), onSecondaryContainer = c(ArgbColors.swatch8),
        tertiary = c(ArgbColors.swatch9), onTertiary = c(ArgbColors.swatch10),
        tertiaryContainer = c(ArgbColors.swatch11), onTertiaryContainer = c(ArgbColors.swatch12),
        error = c(ArgbColors.swatch13), onError = c(ArgbColors.swatch14),
        errorContainer = c(ArgbColors.swatch15), onErrorContainer = c(ArgbColors.swatch16),
        background = c(ArgbColors.swatch17), onBackground = c(ArgbColors.swatch18),
        surface = c(ArgbColors.swatch19), onSurface = c(ArgbColors.swatch20),
        surfaceVariant = c(ArgbColors.swatch21), onSurfaceVariant = c(ArgbColors.swatch22),
        outline = c(ArgbColors.swatch23), outlineVariant = c(ArgbColors.swatch24), scrim = c(ArgbColors.swatch25),
        inverseSurface = c(ArgbColors.swatch26), inverseOnSurface = c(ArgbColors.swatch27),
        inversePrimary = c(ArgbColors.swatch28),
    )

    val darkScheme: ColorScheme = darkColorScheme(
        primary = c(ArgbColors.swatch106), onPrimary = c(ArgbColors.swatch107),
        primaryContainer = c(ArgbColors.swatch108), onPrimaryContainer = c(ArgbColors.swatch109),
        secondary = c(ArgbColors.swatch110), onSecondary = c(ArgbColors.swatch111),
        secondaryContainer = c(ArgbColors.swatch112), onSecondaryContainer = c(ArgbColors.swatch113),
        tertiary = c(ArgbColors.swatch114), onTertiary = c(ArgbColors.swatch115),
        tertiaryContainer = c(ArgbColors.swatch116), onTertiaryContainer = c(ArgbColors.swatch117),
        error = c(ArgbColors.swatch118), onError = c(ArgbColors.swatch119),
        errorContainer = c(ArgbColors.swatch120), onErrorContainer = c(ArgbColors.swatch121),
        background = c(ArgbColors.swatch122), onBackground = c(ArgbColors.swatch123),
        surface = c(ArgbColors.swatch124), onSurface = c(ArgbColors.swatch125),
        surfaceVariant = c(ArgbColors.swatch126), onSurfaceVariant = c(ArgbColors.swatch127),
        outline = c(ArgbColors.swatch128), outlineVariant = c(ArgbColors.swatch129), scrim = c(ArgbColors.swatch130),
        inverseSurface = c(ArgbColors.swatch131), inverseOnSurface = c(ArgbColors.swatch132),
        inversePrimary = c(ArgbColors.swatch133),
    )

    /** Dynamic colour (Android 12+) takes the wallpaper's scheme; otherwise the tokens' light or dark scheme. */
    @JvmStatic
    @Composable
    fun render(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
        val colorScheme = when {
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
            darkTheme -> darkScheme
            else -> lightScheme
        }
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}

/** The app's theme: the system's light/dark setting, the maker's own colours. */
@Composable
fun EetTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppTheme.render(darkTheme, false, content)

/** Named colours of the theme, read from the current colour scheme. */
object EetColor {
    val backgroundPrimary: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.background
}
