package listeners

import android.view.View

/** Long clicks on preference rows (kinds 0 and 1) are not consumed. */
class PreferenceLongClickListener(private val owner: Any, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (kind) {
            else -> false
        }
    }
}
