package units

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, on the device's display. */
val Int.dpToPx: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
