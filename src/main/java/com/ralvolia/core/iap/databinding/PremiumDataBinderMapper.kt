/*
 * Data binding asks this mapper for a binding by layout id. Only premium_bottom_sheet_dialog and
 * activity_welcome get one; every other id, multi-view request, tag lookup or BR id yields null or
 * 0.
 */
package com.ralvolia.core.iap.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvolia.core.iap.R
import databinding.ActivityWelcomeBinding

/** Maps the welcome and paywall layouts to their hand-written bindings. */
class PremiumDataBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.premium_bottom_sheet_dialog -> PremiumBottomSheetDialogBinding(component, view)
            R.layout.activity_welcome -> ActivityWelcomeBinding(component, view)
            else -> null
        }

    /**
     * Layouts with several root views get no binding from this mapper.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
