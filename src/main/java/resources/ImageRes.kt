package resources

import androidx.annotation.DrawableRes

/** An image of the shared (multiplatform) UI: on Android, a drawable resource. */
data class ImageRes(@DrawableRes val resId: Int)
