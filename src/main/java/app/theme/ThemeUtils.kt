package app.theme

import android.content.Context
import com.google.android.material.color.MaterialColors

object ThemeUtils {
    /** The theme's colour for [attr], or [defaultColor] when the theme does not set it. */
    fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int =
        MaterialColors.getColor(context, attr, defaultColor)
}
