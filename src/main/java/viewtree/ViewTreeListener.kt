package viewtree

import android.view.View
import android.view.ViewTreeObserver

/** Runs [block] once, at the first layout of [view]. */
class ViewTreeListener(private val view: View, private val block: () -> Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        block()
    }
}
