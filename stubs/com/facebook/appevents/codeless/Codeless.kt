// Stand-in for the Facebook SDK's codeless events (not served here): what app.callback.DispatchAdapter implements and calls.
package com.facebook.appevents.codeless

import com.facebook.internal.FetchedAppSettings

class ViewIndexingTrigger {
    fun interface OnShakeListener {
        fun onShake()
    }
}

class CodelessManager {
    companion object {
        @JvmStatic fun b(settings: FetchedAppSettings, appId: String) {}
    }
}
