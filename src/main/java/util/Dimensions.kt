package util

import android.content.res.Resources

object Dimensions {
    /** [dp] in pixels at the screen's density. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
