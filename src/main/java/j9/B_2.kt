// The code shrinker's name for Kotlin's Map plus, as app.setup.CallbackAdapter calls it.
package j9

object B_2 {
    fun W(first: Map<String, Any?>, second: Map<String, Any?>): Map<String, Any?> = first + second
}
