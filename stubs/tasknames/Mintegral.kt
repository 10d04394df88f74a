// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.google.ads.mediation.mintegral

import android.content.Context
import com.google.android.gms.ads.mediation.InitializationCompleteCallback

class MintegralMediationAdapter {
    companion object {
        @JvmStatic fun a(adapter: MintegralMediationAdapter, settings: Map<*, *>, context: Context, callback: InitializationCompleteCallback) {}
    }
}
