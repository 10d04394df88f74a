/*
 * Binds the create screen's toolbar, both colour bars, the colours button and the save button.
 * Each view is looked up by id in the root view once, when the binding is built, so later reads
 * are plain field reads.
 */
package app.databinding

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import easy.launcher.qrscanner.databinding.ViewOnlyBinding
import com.google.android.material.button.MaterialButton
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.view.ColorBarsViewGroup

/** Binding of the create screen: toolbar, form container, colour bars, colours button and save button. */
class ScannerCreateBinding(component: DataBindingComponent?, root: View) : ViewOnlyBinding(root, component) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val foregroundColor: ColorBarsViewGroup = root.findViewById(R.id.foreground_color)
    val backgroundColor: ColorBarsViewGroup = root.findViewById(R.id.background_color)
    /**
     * The colours button is looked up under the torch_button id.
     */
    val colorsButton: ImageButton = root.findViewById(R.id.torch_button)
    val saveButton: MaterialButton = root.findViewById(R.id.save_button)
}
