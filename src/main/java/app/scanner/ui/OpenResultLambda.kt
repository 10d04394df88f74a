/*
 * Opens ScannerResultActivity for one saved barcode, passing its id under "barcode_id", the same
 * key BarcodeActionLambda uses. Invoking it requires the fragment to be attached, because
 * requireActivity throws otherwise.
 */
package app.scanner.ui

import android.content.Intent
import android.os.Bundle
import easy.launcher.qrscanner.ScannerResultActivity

internal class OpenResultLambda(
    private val fragment: ScanFragment,
    private val barcodeId: Long
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().startActivity(
            Intent(
                fragment.requireActivity(),
                ScannerResultActivity::class.java
            ).setData(null).putExtras(
                Bundle().apply {
                    putLong("barcode_id", barcodeId)
                }
            ))
    }
}
