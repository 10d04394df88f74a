package listeners

import android.content.DialogInterface

// Negative-button listeners, selected by kind.
class NegativeButtonClickListener(
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Cancel: closes the dialog and changes nothing.
            0 -> dialog.dismiss()
        }
    }
}
