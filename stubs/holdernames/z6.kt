// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: ZXing's EAN-13 writer, done by the real one.
package z6

import com.google.zxing.EncodeHintType
import com.google.zxing.oned.EAN13Writer

class g_2(val kind: Int) : j6.p_2 {
    @Suppress("UNCHECKED_CAST")
    override fun j(code: String?, format: j6.a_2?, width: Int, height: Int, hints: Map<*, *>?): q6.b_2 =
        EAN13Writer().encode(code, format, width, height, hints as Map<EncodeHintType, *>?)
}
