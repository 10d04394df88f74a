// Stand-in: a library's shared entry list under the name the shrinker gave it, as app.setup.CallbackAdapter updates it.
package observers

object ListHolder {
    val lock = Any()
    @Volatile
    var entries: List<Any?> = emptyList()
}
