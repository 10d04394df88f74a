/*
 * Supplies the result screen's bindings: for each content type's layout it wraps the inflated view
 * in the matching binding. Any other layout gets null, and the component argument is never used.
 */
package easy.launcher.qrscanner.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.scanner.databinding.CalendarBinding
import app.scanner.databinding.ContactBinding
import easy.launcher.qrscanner.R

/** Maps the result screen's content layouts to their bindings. */
class ResultBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            // These eight bindings only look up views; the event and contact layouts use
            // CalendarBinding and ContactBinding from another package.
            R.layout.scanner_result_email -> ScannerResultEmailBinding(view)
            R.layout.scanner_result_geo -> ScannerResultGeoBinding(view)
            R.layout.scanner_result_phone -> ScannerResultPhoneBinding(view)
            R.layout.scanner_result_sms -> ScannerResultSmsBinding(view)
            R.layout.scanner_result_text -> ScannerResultTextBinding(view)
            R.layout.scanner_result_url -> ScannerResultUrlBinding(view)
            R.layout.scanner_result_wifi -> ScannerResultWifiBinding(view)
            R.layout.scanner_result_plain_text -> ScannerResultPlainTextBinding(view)
            R.layout.scanner_result_event -> CalendarBinding(view)
            R.layout.scanner_result_contact -> ContactBinding(view)
            else -> null
        }

    /**
     * Layouts with several root views get no binding here.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * Tag lookup always answers 0, so no layout is found by tag.
     */
    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
