/*
 * Binds the create list page, whose only bound view is a ComposeView. Unlike the other inflate
 * methods here, this one passes attachToParent straight to the inflater, which then attaches the
 * view itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import easy.launcher.qrscanner.databinding.ViewOnlyBinding
import easy.launcher.qrscanner.R

/** Hand-written binding of scanner_fragment.xml (the create list). */
class ScannerFragmentBinding(root: View) : ViewOnlyBinding(root) {
    val composeView: ComposeView = root.findViewById(R.id.compose_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScannerFragmentBinding =
            ScannerFragmentBinding(inflater.inflate(R.layout.scanner_fragment, parent, attachToParent))
    }
}
