// Stand-in: a library type under the name the shrinker gave it, as app.setup.CallbackAdapter implements it.
package handles

fun interface Releasable {
    fun release()
}
