// Not an ExoPlayer class: the shrinker's name (in this package) for the task that opens a scanned code's result once
// the interstitial shown after the scan is gone.
package com.google.android.exoplayer2.audio

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import easy.launcher.qrscanner.ScannerResultActivity

/** Kind 2: starts ScannerResultActivity for the saved code [barcodeId] from [fragment]'s activity. */
class d_2(private val fragment: Fragment, private val barcodeId: Long, private val kind: Int) : Runnable {
    override fun run() {
        val context = fragment.activity ?: return
        context.startActivity(Intent(context, ScannerResultActivity::class.java).putExtras(Bundle().apply {
            putLong("barcode_id", barcodeId)
        }))
    }
}
