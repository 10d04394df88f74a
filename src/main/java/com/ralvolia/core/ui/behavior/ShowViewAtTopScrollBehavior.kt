package com.ralvolia.core.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * Shows the view while the list has been scrolled no further than the view's height
 * plus its bottom margin, and hides it once the list is scrolled past that distance.
 */
class ShowViewAtTopScrollBehavior<V : View>(context: Context?, attrs: AttributeSet?) : HideBottomViewOnScrollBehavior<V>(context, attrs) {
    /*
     * Scrolled distance beyond which the child will be hidden.
     */
    @JvmField
    var hideThreshold = 0

    /*
     * Amount the list has been scrolled.
     */
    @JvmField
    var scrolledDistance = 0

    constructor() : this(null, null)

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val layoutChild = super.onLayoutChild(parent, child, layoutDirection)
        val childHeight = child.measuredHeight
        // Throws if the child's layout params are not margin params.
        val layoutParams: ViewGroup.MarginLayoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        // Hiding starts once the child has fully scrolled past its own height and bottom margin,
        // e.g. height 56 plus margin 16 gives 72.
        hideThreshold = childHeight + layoutParams.bottomMargin
        return layoutChild
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Down scrolls add and up scrolls subtract, so the total tracks net scroll position.
        scrolledDistance += dyConsumed
        // At exactly the threshold the child stays shown.
        if (scrolledDistance <= hideThreshold) {
            slideUp(child)
        } else {
            slideDown(child)
        }
    }
}
