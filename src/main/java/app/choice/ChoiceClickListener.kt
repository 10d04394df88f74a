package app.choice

import android.content.DialogInterface
import androidx.preference.ListPreference

/** Kind 0: a text-scale row was picked; its entry value is stored if the change listener allows it. */
class ChoiceClickListener(
    private val kind: Int,
    private val adapter: ChoiceAdapter,
    private val preference: ListPreference,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            else -> {
                val value = preference.entryValues[which].toString()
                if (preference.callChangeListener(value)) {
                    preference.value = value
                }
                dialog.dismiss()
            }
        }
    }
}
