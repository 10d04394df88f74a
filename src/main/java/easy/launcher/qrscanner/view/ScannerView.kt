/*
 * A barcode scanner view built on DecoratedBarcodeView; after inflation it binds the torch button,
 * its icon and the gallery button, for the host screen to wire up. decodeBitmap decodes a still
 * image outside the camera path. It copies the bitmap's ARGB pixels into a luminance source,
 * binarizes it with HybridBinarizer, and lets MultiFormatReader try the formats it supports.
 */
package easy.launcher.qrscanner.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import easy.launcher.qrscanner.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class ScannerView(context: Context, attrs: AttributeSet?) :
        DecoratedBarcodeView(context, attrs) {

    /**
     * These are set in onFinishInflate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var torchButton: View
    lateinit var chooseButton: View
    lateinit var torchButtonIcon: ImageView

    var isTorchOn = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        torchButton = findViewById(R.id.flash)
        torchButtonIcon = findViewById(R.id.image_view)
        chooseButton = findViewById(R.id.choose_from_gallery)
        findViewById<ImageView>(R.id.close)
    }

    companion object {
        // Decodes a barcode from the bitmap's pixels
        @JvmStatic
        @Throws(NotFoundException::class)
        fun decodeBitmap(bitmap: Bitmap): Result {
            val width = bitmap.width
            val height = bitmap.height
            // One Int per pixel: a 640×480 bitmap needs 307,200 entries, about 1.2 MB.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            val source = RGBLuminanceSource(width, height, pixels)
            val bb = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()

            // Throws NotFoundException when no barcode is found, so callers must catch it.
            return reader.decode(bb)
        }
    }
}
