// Stand-in for AppLovin's Google mediation adapter (not served here): the accessor app.callback.DispatchAdapter calls.
package com.applovin.mediation.adapters

import com.google.android.gms.ads.rewarded.RewardItem

class GoogleMediationAdapter {
    companion object {
        @JvmStatic fun a(adapter: GoogleMediationAdapter, placement: String?, item: RewardItem) {}
    }
}
