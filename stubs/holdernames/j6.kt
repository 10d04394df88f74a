// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: ZXing's writer interface, pointed at the real ZXing (com.google.zxing:core) types.
package j6

typealias a_2 = com.google.zxing.BarcodeFormat

interface p_2 {
    fun j(code: String?, format: a_2?, width: Int, height: Int, hints: Map<*, *>?): q6.b_2
}
