/*
 * Wraps an Android Bitmap as a coil Image. Width and height are read from the bitmap on each
 * access, drawing paints it unscaled at the canvas origin, and equality and hashing use both the
 * bitmap and the shareable flag.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import coil3.Image

class BitmapImage(@JvmField val bitmap: Bitmap, override val shareable: Boolean) : Image {

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override val size: Long
        get() {
            // A recycled bitmap throws IllegalStateException here rather than reporting a size.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }
            // If allocationByteCount throws, the size is estimated from the config's bytes per
            // pixel; a 100 x 50 RGB_565 bitmap gives 2 x 5000 = 10000.
            return try {
                bitmap.allocationByteCount.toLong()
            } catch (e: Exception) {
                // Estimate the size from the dimensions and the bytes per pixel of the config.
                val pixels = bitmap.width * bitmap.height
                val bytesPerPixel = when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
                (bytesPerPixel * pixels).toLong()
            }
        }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun equals(other: Any?) = this === other || other is BitmapImage && bitmap == other.bitmap && shareable == other.shareable

    override fun hashCode() = 31 * bitmap.hashCode() + shareable.hashCode()

    override fun toString() = "BitmapImage(bitmap=${bitmap}, shareable=${shareable})"
}
