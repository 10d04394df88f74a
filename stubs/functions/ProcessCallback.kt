// Stand-in: a library function type under the name the shrinker gave it, as app.setup.CallbackAdapter implements it.
package functions

fun interface ProcessCallback {
    fun apply(o: Any?): Any?
}
