// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.exif

import android.media.ExifInterface
import java.io.InputStream

/** Reads the EXIF orientation once (1, normal, when there is none). */
class ExifReader(stream: InputStream) {
    private val orientation by lazy {
        ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }

    fun readOrientation(): Int = orientation
}
