package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.ralvolia.qrscanner.app.R

/** Binding of activity_welcome: nothing is bound, the views are looked up. */
class ActivityWelcomeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val textPrivacyPolicy: TextView = root.findViewById(R.id.text_privacy_policy)
    val buttonAgree: Button = root.findViewById(R.id.button_agree)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
