package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import easy.launcher.qrscanner.R

/** Hand-written binding of scanner_fragment.xml (the create list). */
class ScannerFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val composeView: ComposeView = root.findViewById(R.id.compose_view)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScannerFragmentBinding =
            ScannerFragmentBinding(inflater.inflate(R.layout.scanner_fragment, parent, attachToParent))
    }
}
