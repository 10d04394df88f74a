// Stand-in for the MobileFuse SDK's VastAdRenderer: only the synthetic accessor app.bitmap.ProviderTask calls (no case
// of the app reaches it).
package com.mobilefuse.sdk.vast

class VastAdRenderer {
    companion object {
        @JvmStatic
        fun a(renderer: VastAdRenderer) {}
    }
}
