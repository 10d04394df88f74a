// Stand-in for AppLovin SDK internals under the names the shrinker gave them, as app.setup.CallbackAdapter calls them.
package com.applovin.impl.sdk.ad

import com.applovin.impl.y4_2

class e_2

class b_2 {
    companion object {
        @JvmStatic
        fun a(ad: e_2, value: y4_2): Any? = null
    }
}
