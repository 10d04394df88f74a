package com.google.android.exoplayer2.audio

import android.content.Intent
import androidx.fragment.app.Fragment
import easy.launcher.qrscanner.ScannerResultActivity

/** Kind 2: opens the result screen of the saved code (run once the interstitial ad closes). */
class d_2(private val fragment: Fragment, private val barcodeId: Long, private val kind: Int) : Runnable {
    override fun run() {
        fragment.startActivity(Intent(fragment.requireContext(), ScannerResultActivity::class.java).putExtra("barcode_id", barcodeId))
    }
}
