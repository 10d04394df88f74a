/*
 * Shrinks the child's side margins linearly from horzMargin to zero as the app bar collapses,
 * writing them back only when they change.
 */
package app.result

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Narrows the side margins of [child] to nothing as the app bar collapses. */
class OffsetListener(
    private val horzMargin: Int,
    private val lp: CoordinatorLayout.LayoutParams,
    private val child: View
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        // The offset runs from 0 down to minus the range, so -50 of 200 gives 0.25; a zero range
        // counts as fully expanded.
        val collapsed = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        // A margin of 40 at 0.25 gives 30, truncated toward zero.
        val margin = (horzMargin * (1f - collapsed)).toInt()
        // Setting layoutParams requests a layout, so equal margins are skipped.
        if (lp.leftMargin != margin || lp.rightMargin != margin) {
            lp.leftMargin = margin
            lp.rightMargin = margin
            child.layoutParams = lp
        }
    }
}
