package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Binding adapter of the lists' spacing: every item gets the given gaps (pixels) around it. */
object SpacingBindingAdapter {
    @JvmStatic
    fun setSpacing(recyclerView: RecyclerView, horizontal: Float, vertical: Float) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(horizontal.toInt(), vertical.toInt(), horizontal.toInt(), vertical.toInt())
            }
        })
    }
}
