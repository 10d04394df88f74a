package actions

import android.content.DialogInterface
import app.barcode.BarcodeEntity
import app.scanner.ui.BarcodeListFragment

/** The OK button of the history's delete dialog (kind 2): deletes the code; the list follows the database. */
class PositiveButtonClickListener(
    private val kind: Int,
    private val fragment: BarcodeListFragment,
    private val barcode: BarcodeEntity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The delete runs while its LiveData is observed.
        fragment.barcodeViewModel.deleteBarcode(barcode).observe(fragment.viewLifecycleOwner) {}
    }
}
