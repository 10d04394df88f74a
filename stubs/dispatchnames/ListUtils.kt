// Not an SDK stand-in: the shrinker's names for kotlin's listOf and Pair.
package app.util

object ListUtils {
    fun <T> of(element: T): List<T> = listOf(element)
}
