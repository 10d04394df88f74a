// Stand-in for the MobileFuse SDK's MobileFuseInterstitialAd: only the synthetic accessor app.bitmap.ProviderTask calls (no case of the
// app reaches it).
package com.mobilefuse.sdk

class MobileFuseInterstitialAd {
    companion object {
        @JvmStatic
        fun d(ad: MobileFuseInterstitialAd) {}
    }
}
