// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: a payload encoding.
package H5

class e_2 {
    class Encoding {
        fun c(payload: ByteArray): String = ""
    }

    companion object {
        @JvmField val c = Encoding()
    }
}
