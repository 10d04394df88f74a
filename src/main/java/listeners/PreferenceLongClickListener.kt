package listeners

import android.view.View

// Long-click listeners, selected by kind.
class PreferenceLongClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean =
        when (kind) {
            // A list preference's row: the long press is not consumed, the row handles it as usual.
            0 -> false
            else -> false
        }
}
