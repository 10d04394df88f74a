// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.content.Context
import com.applovin.impl.mediation.d_2

class MaxFullscreenAdImpl {
    companion object {
        @JvmStatic fun j(impl: MaxFullscreenAdImpl, activity: Activity, context: Context, listener: d_2.b_2) {}
        @JvmStatic fun c(impl: MaxFullscreenAdImpl, first: String, second: String, activity: Activity) {}
    }
}
