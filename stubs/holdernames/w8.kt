// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Kotlin coroutines' cancellable continuation parent (the node and job whose flag is forwarded).
package w8

interface X0_2

class Q0_2(@JvmField val Z: Host, @JvmField val E: Any?) {
    fun interface Host {
        fun H0(target: Any?, flag: Boolean)
    }
}
