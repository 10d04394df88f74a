// Not an SDK stand-in: the shrinker's name for kotlin.Unit (`C_2.a` is its instance).
package i9

object C_2 {
    @JvmField val a: Unit = Unit
}
