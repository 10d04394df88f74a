// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Compose animation-core's vectors, animation specs and their lists.
package x

class l

interface u_2

class v_2(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: Float) : u_2

interface K_2 {
    fun get(i: Int): u_2
}

interface m_2 {
    fun a()
    fun b(first: l, second: l, third: l): l
    fun c(time: Long, first: l, second: l, third: l): l
    fun d(first: l, second: l, third: l): Long
    fun e(time: Long, first: l, second: l, third: l): l
}
