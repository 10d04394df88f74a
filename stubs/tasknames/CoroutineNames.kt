// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package Wa

class D_2

class j0_2

class i0_2 {
    companion object {
        @JvmField val a = i0_2()
    }
}

class E_2 {
    companion object {
        @JvmStatic fun c(context: m9.j_2): bb.c_2 = bb.c_2()
        @JvmStatic fun y(scope: bb.c_2, context: Any?, start: D_2, block: Any?, flags: Int): Any? = null
    }
}
