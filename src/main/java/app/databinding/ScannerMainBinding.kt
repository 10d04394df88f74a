/*
 * Binds the main screen's toolbar, page pager and bottom navigation bar through id lookups in the
 * root view, done once when the binding is built. MainDataBinderMapper creates it for that layout.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import easy.launcher.qrscanner.databinding.ViewOnlyBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationBarView
import easy.launcher.qrscanner.R

/** Binding of layout activity_scanner_main: the toolbar, the pages and the bottom navigation. */
class ScannerMainBinding(component: DataBindingComponent?, root: View) : ViewOnlyBinding(root, component) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val pager: ViewPager2 = root.findViewById(R.id.pager)
    val navigationBar: NavigationBarView = root.findViewById(R.id.navigation_bar)
}
