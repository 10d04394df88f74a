/*
 * Replaces the stock list dialog of a list preference with a Material single-choice dialog, and
 * attaches a long-click listener to the preference's row whenever it is bound.
 */
package easy.launcher.preference

import androidx.preference.PreferenceViewHolder
import listeners.DialogOkListener
import listeners.NegativeButtonClickListener
import listeners.PreferenceLongClickListener

import android.content.Context
import android.util.AttributeSet

import androidx.preference.ListPreference

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialListPreference(context: Context, attrs: AttributeSet?) :
    ListPreference(context, attrs) {
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The row view is set up again on every bind, so the listener is attached afresh each
        // time.
        holder.itemView.setOnLongClickListener(PreferenceLongClickListener(this, 1))
    }

    override fun onClick() {
        // When the stored value is missing from entryValues, indexOf gives -1, which the dialog
        // takes as no item checked.
        val check = entryValues.indexOf(value)
        MaterialAlertDialogBuilder(context).setTitle(title).setSingleChoiceItems(entries, check, DialogOkListener(this, 1))
            .setNegativeButton(
                android.R.string.cancel,
                NegativeButtonClickListener(1)
            )
            .create().show()
    }
}
