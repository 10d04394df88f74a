/*
 * A hand-written ViewDataBinding. The constructor finds the views once. Each setter marks the
 * binding dirty and requests a rebind, and executeBindings then pushes hero and headline through
 * BindingAdapters. The dirty flag is read and written only under the binding's own lock.
 */
package com.ralvolia.core.iap.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.ralvolia.core.iap.R

/** Binding of premium_bottom_sheet_dialog: the hero image and the headline (HTML) are bound. */
class PremiumBottomSheetDialogBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val heroImage: ImageView = root.findViewById(R.id.premium_hero)
    val headlineText: TextView = root.findViewById(R.id.premium_headline)
    val detailsList: LinearLayout = root.findViewById(R.id.premium_details_list)
    val priceList: LinearLayout = root.findViewById(R.id.premium_price_list)
    private var dirty = true

    var hero: Int = 0
        set(value) {
            field = value
            markDirty()
        }

    var headline: String? = null
        set(value) {
            field = value
            markDirty()
        }

    init {
        setRootTag(root)
        // Schedules a first pass so the views show the defaults, resource 0 and a null headline,
        // before any setter runs.
        invalidateAll()
    }

    private fun markDirty() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun executeBindings() {
        // Cleared before binding, so a setter called during the pass marks the binding dirty again
        // and gets another pass.
        synchronized(this) { dirty = false }
        BindingAdapters.bindImageResource(heroImage, hero)
        BindingAdapters.bindHtmlText(headlineText, headline)
    }

    override fun invalidateAll() = markDirty()

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    /**
     * Nothing observable is bound and no BR variable is accepted; values arrive only through the
     * two setters.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
