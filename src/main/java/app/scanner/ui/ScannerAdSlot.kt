package app.scanner.ui

import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import databinding.ScannerBinding

// The scan page's names as the premium-state collector reads them: its native ad slot is also the ad card.
internal val ScannerBinding.ad get() = adView
internal val ScannerBinding.adCard get() = adView

// Once the ad card is gone, the camera preview is stopped and started again to fill the freed space.
internal fun DecoratedBarcodeView.a() = pause()
internal fun BarcodeView.c() = resume()
