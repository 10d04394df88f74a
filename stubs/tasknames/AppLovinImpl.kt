// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.applovin.impl

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.sdk.AppLovinAd
import org.json.JSONObject

class b1_2 {
    companion object {
        @JvmStatic fun c(target: b1_2, view: com.applovin.impl.adview.a_2, activity: Activity, name: String) {}
    }
}

class f_2 {
    class b_2

    companion object {
        @JvmStatic fun a(target: f_2, listener: b_2, first: String, second: String) {}
    }
}

class h2_2 {
    companion object {
        @JvmStatic fun c(target: h2_2, context: Context, observer: AppLovinFullscreenAdViewObserver, parent: ViewGroup) {}
    }
}

class l2_2 {
    companion object {
        @JvmStatic fun r(listener: AppLovinAdViewEventListener, ad: AppLovinAd, view: AppLovinAdView, code: AppLovinAdViewDisplayErrorCode) {}
    }
}

class y1_2

class z1_2 {
    companion object {
        @JvmStatic fun a(target: z1_2, name: String, source: y1_2, json: JSONObject) {}
    }
}
