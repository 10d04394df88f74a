// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: ZXing's bit matrix (the real one).
package q6

typealias b_2 = com.google.zxing.common.BitMatrix
