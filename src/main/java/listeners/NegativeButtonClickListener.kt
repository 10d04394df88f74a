package listeners

import android.content.DialogInterface

/** The cancel button of the app's dialogs: closes the dialog. */
class NegativeButtonClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
