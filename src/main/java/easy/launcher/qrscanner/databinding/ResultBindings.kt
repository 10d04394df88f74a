/*
 * Provides the result screen's view bindings. ViewOnlyBinding turns the data-binding base into a
 * holder of looked-up views: it accepts no variables, runs nothing and never has pending bindings.
 * Each subclass looks up its text views once by id in its constructor.
 */
package easy.launcher.qrscanner.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import easy.launcher.qrscanner.R

/** Base of the app's hand-written bindings: views only, no variables. */
abstract class ViewOnlyBinding(root: View, component: DataBindingComponent? = null) : ViewDataBinding(component, root, 0) {
    init {
        // Tags the root with this binding, so the data binding runtime finds this binding for the
        // view instead of making another.
        setRootTag(root)
    }

    /**
     * Every field change and variable is refused with false, and rebinding does nothing, since no
     * expressions are bound.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class ScannerResultEmailBinding(root: View) : ViewOnlyBinding(root) {
    val address: TextView = root.findViewById(R.id.address)
    val subject: TextView = root.findViewById(R.id.subject)
    val body: TextView = root.findViewById(R.id.body)
}

class ScannerResultGeoBinding(root: View) : ViewOnlyBinding(root) {
    val latitude: TextView = root.findViewById(R.id.latitude)
    val longitude: TextView = root.findViewById(R.id.longitude)
}

class ScannerResultPhoneBinding(root: View) : ViewOnlyBinding(root) {
    val number: TextView = root.findViewById(R.id.number)
}

class ScannerResultSmsBinding(root: View) : ViewOnlyBinding(root) {
    val number: TextView = root.findViewById(R.id.number)
    val body: TextView = root.findViewById(R.id.body)
}

class ScannerResultTextBinding(root: View) : ViewOnlyBinding(root) {
    val text: TextView = root.findViewById(R.id.text)
}

class ScannerResultUrlBinding(root: View) : ViewOnlyBinding(root) {
    val url: TextView = root.findViewById(R.id.url)
}

class ScannerResultWifiBinding(root: View) : ViewOnlyBinding(root) {
    val ssid: TextView = root.findViewById(R.id.ssid)
    val password: TextView = root.findViewById(R.id.password)
}

/**
 * Same view id, text, as ScannerResultTextBinding; the two differ only in the layout they wrap.
 */
class ScannerResultPlainTextBinding(root: View) : ViewOnlyBinding(root) {
    val text: TextView = root.findViewById(R.id.text)
}
