// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: ZXing's EAN-13 writer, done by the real one.
package z6

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer

class g_2(val kind: Int) : j6.p_2 {
    @Suppress("UNCHECKED_CAST")
    override fun j(code: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<*, *>?): BitMatrix =
        EAN13Writer().encode(code, format, width, height, hints as Map<EncodeHintType, *>?)
}
