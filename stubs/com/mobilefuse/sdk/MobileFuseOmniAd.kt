// Stand-in for the MobileFuse SDK's MobileFuseOmniAd: only the synthetic accessor app.bitmap.ProviderTask calls (no case of the
// app reaches it).
package com.mobilefuse.sdk

class MobileFuseOmniAd {
    companion object {
        @JvmStatic
        fun f(ad: MobileFuseOmniAd) {}
    }
}
