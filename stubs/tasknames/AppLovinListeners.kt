// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package com.applovin.impl

class d2_2

class j2_2

class j_2

class k2_2 {
    fun interface a_2 {
        fun a(source: d2_2, target: j2_2)
    }
}

class m_2 {
    companion object {
        @JvmStatic fun a(target: m_2, items: List<*>, sdk: com.applovin.impl.sdk.j_2, source: d2_2, result: j2_2) {}
    }
}

class l {
    companion object {
        @JvmStatic fun c(target: l, sdk: com.applovin.impl.sdk.j_2, request: j_2, source: d2_2, result: j2_2) {}
    }
}
