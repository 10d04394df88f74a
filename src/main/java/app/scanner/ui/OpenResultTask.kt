package app.scanner.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import easy.launcher.qrscanner.ScannerResultActivity

/**
 * Opens a scanned code's result once the interstitial shown after the scan is gone.
 * Kind 2: starts ScannerResultActivity for the saved code [barcodeId] from [fragment]'s activity.
 */
class OpenResultTask(private val fragment: Fragment, private val barcodeId: Long, private val kind: Int) : Runnable {
    override fun run() {
        val context = fragment.activity ?: return
        context.startActivity(Intent(context, ScannerResultActivity::class.java).putExtras(Bundle().apply {
            putLong("barcode_id", barcodeId)
        }))
    }
}
