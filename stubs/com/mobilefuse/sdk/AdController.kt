// Stand-in for the MobileFuse SDK (not served here): the full-screen bridge app.callback.DispatchAdapter implements.
package com.mobilefuse.sdk

class AdController {
    fun interface FullscreenAdBridge {
        fun onAdClosed()
    }
}
