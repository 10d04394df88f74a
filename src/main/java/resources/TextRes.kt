package resources

import androidx.annotation.StringRes

/** A text of the shared (multiplatform) UI: on Android, a string resource. */
data class TextRes(@StringRes val resId: Int)
