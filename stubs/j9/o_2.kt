// The code shrinker's name for Kotlin's collection helpers, as app.setup.CallbackAdapter calls them: List plus one element.
package j9

object o_2 {
    fun q0(list: List<Any?>, element: Any?): List<Any?> = list + element
}
