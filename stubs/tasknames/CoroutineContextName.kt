// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package m9

fun interface j_2 {
    fun get(key: Any?): Any?
}
