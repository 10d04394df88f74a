package extensions

import android.content.res.Resources

/** dp to px on the device's display. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
