/*
 * Wraps the inflated welcome layout by looking up its toolbar, privacy text and agree button once
 * by id; a missing view or one of another type makes construction throw.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import easy.launcher.qrscanner.databinding.ViewOnlyBinding
import com.google.android.material.appbar.MaterialToolbar
import com.ralvolia.qrscanner.app.R

/** Binding of activity_welcome: nothing is bound, the views are looked up. */
class ActivityWelcomeBinding(component: DataBindingComponent?, root: View) : ViewOnlyBinding(root, component) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val textPrivacyPolicy: TextView = root.findViewById(R.id.text_privacy_policy)
    val buttonAgree: Button = root.findViewById(R.id.button_agree)
}
