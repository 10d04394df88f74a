package app.result

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Fades the image's button out and the toolbar's action button in as the app bar collapses. */
class AppBarOffsetListener(
    private val toolbar: View?,
    private val fab: View?,
    private val createActionButton: View?
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val collapsed = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        fab?.alpha = 1f - collapsed
        createActionButton?.alpha = collapsed
        createActionButton?.visibility = if (collapsed > 0f) View.VISIBLE else View.INVISIBLE
    }
}
