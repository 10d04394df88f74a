package easy.launcher.qrscanner.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import easy.launcher.qrscanner.R
import j6.b_2
import j6.g_2
import j6.h_2
import j6.i_2
import j6.l
import q6.d_2

class ScannerView(context: Context, attrs: AttributeSet?) :
        DecoratedBarcodeView(context, attrs) {

    /**
     * These are set in onFinishInflate; reading them earlier throws.
     */
    lateinit var torchButton: View
    lateinit var chooseButton: View
    private var imageView: ImageView? = null

    private var torchOn = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        torchButton = findViewById(R.id.flash)
        imageView = findViewById(R.id.image_view)
        chooseButton = findViewById(R.id.choose_from_gallery)
        findViewById<ImageView>(R.id.close)
    }

    companion object {
        // Decodes a barcode from the bitmap's pixels
        @JvmStatic
        @Throws(h_2::class)
        fun decodeBitmap(bitmap: Bitmap): l {
            val width = bitmap.width
            val height = bitmap.height
            // ARGB pixels in row order with the stride equal to the width, so a 640x480 bitmap
            // gives 307200 ints.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            val source = i_2(width, height, pixels)
            val bb = b_2(d_2(source))
            val reader = g_2()

            return reader.b(bb)
        }
    }
}
