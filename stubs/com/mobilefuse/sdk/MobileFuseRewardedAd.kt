// Stand-in for the MobileFuse SDK's MobileFuseRewardedAd: only the synthetic accessor app.bitmap.ProviderTask calls (no case of the
// app reaches it).
package com.mobilefuse.sdk

class MobileFuseRewardedAd {
    companion object {
        @JvmStatic
        fun b(ad: MobileFuseRewardedAd) {}
    }
}
