package listeners

import android.content.DialogInterface
import androidx.preference.ListPreference

/**
 * Dialog button and choice listener. Kinds 0 and 1: a list preference's single-choice dialog,
 * the chosen entry value is stored if the change listener allows it. Other kinds only dismiss.
 */
class DialogOkListener(private val owner: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0, 1 -> {
                val preference = owner as ListPreference
                val value = preference.entryValues[which].toString()
                if (preference.callChangeListener(value)) {
                    preference.value = value
                }
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
