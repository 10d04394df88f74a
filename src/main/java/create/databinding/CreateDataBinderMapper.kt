/*
 * Builds the create screen's binding: for activity_scanner_create it wraps the inflated view in a
 * ScannerCreateBinding, passing the component along, and for any other layout it returns null.
 */
package create.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.databinding.ScannerCreateBinding
import easy.launcher.qrscanner.R

/** Maps the create screen's layout to its hand-written binding. */
class CreateDataBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_scanner_create -> ScannerCreateBinding(component, view)
            else -> null
        }

    /**
     * Layouts with several root views get no binding here.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * Tag lookup always answers 0, so no layout is ever found by its tag.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
