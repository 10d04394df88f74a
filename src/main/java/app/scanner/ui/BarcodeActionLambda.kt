/*
 * Runs one of two actions on a saved barcode when invoked. Kind 0 opens ScannerResultActivity with
 * the barcode's id. Any other kind shows a confirmation dialog and hands the barcode to a
 * PositiveButtonClickListener when the user confirms. Both branches need the fragment to be
 * attached, because requireActivity throws otherwise.
 */
package app.scanner.ui

import actions.PositiveButtonClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.NegativeButtonClickListener
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.ScannerResultActivity
import app.barcode.BarcodeEntity

/**
 * The kind is fixed when the instance is built, so one class can serve several callers without
 * subclasses.
 */
internal class BarcodeActionLambda(
    private val fragment: BarcodeListFragment,
    private val view: View,
    private val barcode: BarcodeEntity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 is matched; every other value, negative ones included, falls to the delete
        // dialog.
        when (kind) {
            0 -> fragment.requireActivity().startActivity(
                Intent(
                    fragment.requireActivity(),
                    ScannerResultActivity::class.java
                ).setData(null).putExtras(
                    Bundle().apply {
                        // Only the id is passed, under "barcode_id", the same key that
                        // OpenResultLambda uses.
                        putLong("barcode_id", barcode.id)
                    }
                ))

            else -> MaterialAlertDialogBuilder(fragment.requireActivity()).setTitle(
                fragment.getString(R.string.scanner_delete_dialog_title)
            ).setMessage(fragment.getString(R.string.scanner_delete_dialog_message))
                .setNegativeButton(
                    android.R.string.cancel,
                    NegativeButtonClickListener(3)
                )
                .setPositiveButton(
                    android.R.string.ok, PositiveButtonClickListener(
                        2,
                        fragment,
                        barcode
                    )
                ).create().show()
        }
    }
}
