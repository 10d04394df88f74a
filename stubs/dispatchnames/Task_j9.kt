// Not an SDK stand-in: the shrinker's names for kotlin's singleOrNull and List plus one element.
package j9

object o_2 {
    fun z0(list: List<*>): Any? = list.singleOrNull()

    fun q0(list: List<Any?>, element: Any?): List<Any?> = list + element
}
