// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Compose's density.
package T0

fun interface b_2 {
    fun b(): Float
}
