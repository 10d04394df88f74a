// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Compose animation-core's vectorized float spec; it carries the calls only.
package u2

import x.l as Vector

class l(val animations: Any) {
    fun b(first: Vector, second: Vector, third: Vector): Vector = third
    fun c(time: Long, first: Vector, second: Vector, third: Vector): Vector = third
    fun d(first: Vector, second: Vector, third: Vector): Long = 0L
    fun e(time: Long, first: Vector, second: Vector, third: Vector): Vector = first
}
