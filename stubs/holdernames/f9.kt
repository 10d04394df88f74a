// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: a tracing section.
package f9

class b_2 {
    companion object {
        @JvmField val a = Any()
        @JvmStatic fun c() {}
    }
}
