/*
 * Binds the history page: inflate builds the layout unattached, adds it to the parent only when
 * asked, then the constructor looks up the tabs, the compose host and the status text once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import easy.launcher.qrscanner.databinding.ViewOnlyBinding
import com.google.android.material.tabs.TabLayout
import easy.launcher.qrscanner.R

/** Binding of layout barcode_list (the history page). */
class BarcodeListBinding(root: View) : ViewOnlyBinding(root) {
    val tabs: TabLayout = root.findViewById(R.id.tabs)
    val composeView: ComposeView = root.findViewById(R.id.compose_view)
    /**
     * The status view must be a TextView; StatusBinding wraps it so callers change its text only
     * through showMessage.
     */
    val status = StatusBinding(root.findViewById(R.id.status))

    /** The included status message view. */
    class StatusBinding(val root: TextView) {
        fun showMessage(message: String) {
            root.text = message
        }
    }

    companion object {
        /**
         * With attachToParent true but a null parent, the view is simply left unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BarcodeListBinding =
            BarcodeListBinding(inflater.inflate(R.layout.barcode_list, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
