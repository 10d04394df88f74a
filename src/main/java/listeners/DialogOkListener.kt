package listeners

import android.content.DialogInterface
import androidx.preference.ListPreference

// Single-choice dialog listeners, selected by kind.
class DialogOkListener(
    private val owner: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // A list preference's dialog: the chosen entry's value is saved if the change listener
            // accepts it, then the dialog closes.
            0 -> {
                val preference = owner as ListPreference
                val value = preference.entryValues[which].toString()
                if (preference.callChangeListener(value)) {
                    preference.value = value
                }
                dialog.dismiss()
            }
        }
    }
}
