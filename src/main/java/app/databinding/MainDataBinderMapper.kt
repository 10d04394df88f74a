/*
 * Data binding mapper that builds ScannerMainBinding for the main screen layout and nothing else;
 * every other lookup reports nothing.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import easy.launcher.qrscanner.R

/** Maps the main screen's layout to its hand-written binding. */
class MainDataBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_scanner_main -> ScannerMainBinding(component, view)
            else -> null
        }

    /**
     * Layouts with several root views are not mapped, so this always yields null.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * No layout tags are known, so every tag maps to 0.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
