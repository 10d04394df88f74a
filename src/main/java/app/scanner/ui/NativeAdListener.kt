/*
 * Handles the one-time result of loading the native ad. In both cases the listener is detached, so
 * it fires only once. On failure the fragment shows its premium banner instead. On success the
 * fragment's autoStopRunnable is posted on its main handler 15000 ms, or 15 s, later.
 */
package app.scanner.ui

import app.ads.listener.AdEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView

internal class NativeAdListener(private val fragment: ScanFragment) : AdEventListener() {

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        fragment.binding?.adView?.adListener = null
        fragment.showPremiumBanner()
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        fragment.binding?.adView?.adListener = null
        fragment.mainHandler.postDelayed(
            fragment.autoStopRunnable,
            15000L
        )
    }
}
