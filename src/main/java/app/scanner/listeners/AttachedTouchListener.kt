/*
 * Touch listener for a RecyclerView row that reads the adapter state and item stored as tags on
 * the row's view, and goes further only for a row bound to a position. Every path that completes
 * returns false, so it never consumes the event.
 */
package app.scanner.listeners

import adapter.AdapterState
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.EventHook
import com.mikepenz.fastadapter.listeners.TouchEventHook
import easy.launcher.qrscanner.R

class AttachedTouchListener(
    private val touchHolder: RecyclerView.ViewHolder,
    private val touchAttachment: EventHook<*>
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val state = touchHolder.itemView.getTag(R.id.tag_adapter_state) as? AdapterState
        // Unbound holders (NO_POSITION) are ignored.
        if (state != null && touchHolder.adapterPosition != RecyclerView.NO_POSITION) {
            val tag = touchHolder.itemView?.getTag(R.id.tag_debug_position) as? IItem<*>
            if (tag != null) {
                // A hook that is not a TouchEventHook fails here with ClassCastException.
                touchAttachment as TouchEventHook<*>
                val extensions = state.extensions.values.iterator()
                if (extensions.hasNext()) {
                    // Any registered extension fails the cast to the expected type
                    extensions.next()!!
                    throw ClassCastException()
                }
            }
        }
        // Returning false lets the view's own touch handling continue.
        return false
    }
}
