// Stand-in for AppLovin SDK internals under the names the shrinker gave them, as app.setup.CallbackAdapter implements and calls them
// (and app.tasks.DispatchTask calls).
package com.applovin.impl.sdk

class c_2 {
    class a_2

    fun interface b_2 {
        fun a(event: a_2)
    }

    class c_3

    companion object {
        @JvmStatic
        fun b(target: c_2, file: java.io.File, request: c_3, event: a_2) {}
    }
}

class j_2

class d_2 {
    companion object {
        @JvmStatic
        fun b(target: d_2, event: c_2.a_2) {}
    }
}
