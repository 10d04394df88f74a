package callbacks

import app.scanner.ui.ScanResultCallback
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import easy.launcher.qrscanner.view.ScannerView

/** Hands a decoded code from the camera to the scan page's result callback. */
class BarcodeResultCallback(
    private val kind: Int,
    private val scanner: ScannerView,
    private val sink: ScanResultCallback,
    private val continuous: Boolean,
) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
        sink.onBarcodeResult(result)
    }
}
