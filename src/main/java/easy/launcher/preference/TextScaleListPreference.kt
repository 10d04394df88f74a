/*
 * Shows a list preference as a Material single-choice dialog whose rows are built by a
 * ChoiceAdapter from a list of Float and String pairs. A ChoiceClickListener that holds both the
 * adapter and this preference handles the pick.
 */
package easy.launcher.preference

import app.bitmap.ProviderTask

import app.choice.ChoiceAdapter
import app.choice.ChoiceClickListener

import android.content.Context
import android.util.AttributeSet

import androidx.preference.ListPreference

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import listeners.NegativeButtonClickListener

class TextScaleListPreference(context: Context, attrs: AttributeSet?) :
    ListPreference(context, attrs) {
    override fun onClick() {
        // The lazy wrapper defers the provider until choices.value is read, when the adapter is
        // built, so it runs once per click.
        val choices = lazy(ProviderTask(this, 8))
        // A stored value that is missing from entryValues gives -1, so no row starts checked.
        val check = entryValues.indexOf(value)
        val adapter = ChoiceAdapter(context, choices.value as List<Pair<Float, String>>, check)
        MaterialAlertDialogBuilder(context).setTitle(title)
            .setSingleChoiceItems(adapter, check, ChoiceClickListener(0, adapter, this))
            .setNegativeButton(
                android.R.string.cancel,
                NegativeButtonClickListener(2)
            )
            .create().show()
    }
}
