// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: ZXing's writer interface, over the real ZXing (com.google.zxing:core) types.
package j6

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix

interface p_2 {
    fun j(code: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<*, *>?): BitMatrix
}
