// Stand-in for the MobileFuse SDK's MobileFuseBannerAd: only the synthetic accessor app.bitmap.ProviderTask calls (no case of the
// app reaches it).
package com.mobilefuse.sdk

class MobileFuseBannerAd {
    companion object {
        @JvmStatic
        fun c(ad: MobileFuseBannerAd) {}
    }
}
