// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.decode

import android.graphics.Paint
import app.image.ImageOptions
import java.io.InputStream
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source

/** Coil's decoder inputs: the image's bytes, the request's options and the decoder's format. */
class DecodeRequest(val body: Body, val options: ImageOptions, val format: Format) {
    class Body(private val source: BufferedSource) {
        fun source(): BufferedSource = source
    }

    class Format(val kind: Int)
}

object Paints {
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
}

/** What the EXIF orientation asks for: a mirror and a clockwise turn. */
class Rotation(val flip: Boolean, val degrees: Int) {
    companion object {
        val NONE = Rotation(false, 0)
    }
}

/** Keeps a read failure for later instead of letting BitmapFactory swallow it; the read then ends. */
class SourceHolder(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long = try {
        super.read(sink, byteCount)
    } catch (e: Exception) {
        exception = e
        -1L
    }
}

/** The stream that the EXIF reader reads. */
class SourceStream(private val delegate: InputStream) : InputStream() {
    override fun read(): Int = delegate.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = delegate.read(b, off, len)
}
