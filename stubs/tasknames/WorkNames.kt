// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package m2

import androidx.work.impl.WorkDatabase

fun interface f_2 {
    fun a(value: Any?)
}

class h_2 {
    companion object {
        @JvmStatic fun b(configuration: l2.a_2, database: WorkDatabase, schedulers: List<*>) {}
    }
}
