package easy.launcher.qrscanner.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.NotFoundException
import com.journeyapps.barcodescanner.BarcodeEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerViewTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun decodesTheCodeOfAPicture() {
        val bitmap = BarcodeEncoder().encodeBitmap("https://example.com/a", BarcodeFormat.QR_CODE, 300, 300)
        val result = ScannerView.decodeBitmap(bitmap)
        assertEquals("https://example.com/a", result.text)
        assertEquals(BarcodeFormat.QR_CODE, result.barcodeFormat)
    }

    @Test(expected = NotFoundException::class)
    fun aPictureWithoutCodeIsNotFound() {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        ScannerView.decodeBitmap(bitmap)
    }
}
