// Stand-in for AppLovin MAX's ad placer listener (only the listener is named by the app).
package com.applovin.mediation.nativeAds.adPlacer

import com.applovin.mediation.MaxAd

class MaxAdPlacer private constructor() {
    interface Listener {
        fun onAdLoaded(position: Int)
        fun onAdRemoved(position: Int)
        fun onAdClicked(ad: MaxAd?)
        fun onAdRevenuePaid(ad: MaxAd?)
    }
}
