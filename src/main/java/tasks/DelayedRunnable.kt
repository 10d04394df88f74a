package tasks

import app.scanner.ui.ScanFragment
import callbacks.BarcodeResultCallback
import easy.launcher.qrscanner.view.ScannerView

/** Kind 14: starts decoding one code into the scan page's callback and resumes the camera. */
class DelayedRunnable(private val kind: Int, private val scanner: ScannerView, private val fragment: ScanFragment) : Runnable {
    override fun run() {
        scanner.barcodeView.decodeSingle(BarcodeResultCallback(23, scanner, fragment.barcodeCallback, false))
        scanner.barcodeView.resume()
    }
}
