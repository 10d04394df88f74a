// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: the spring's default damping.
package app.holder

class f_2 {
    companion object {
        @JvmField val a: Any? = null
    }
}
