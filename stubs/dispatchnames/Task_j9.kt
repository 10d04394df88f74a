// Not an SDK stand-in: the shrinker's name for kotlin's singleOrNull.
package j9

object o_2 {
    fun z0(list: List<*>): Any? = list.singleOrNull()
}
