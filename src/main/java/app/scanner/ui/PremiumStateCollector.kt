/*
 * Applies each emitted premium state to the scan screen. GRANTED removes the native ad view,
 * restarts the camera preview and destroys the ads. Any other state loads the native ad, then
 * loads either a new interstitial, when the interstitial ad unit id is non-empty, or an app-open
 * ad otherwise. View access goes through binding safe calls, so after the view is gone those steps
 * do nothing.
 */
package app.scanner.ui

import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.AppOpenAdManager.Companion.loadAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ralvolia.core.ads.listener.ReportingEetInterstitialAdListener
import com.ralvolia.core.iap.ui.PremiumActivity.PremiumState
import easy.launcher.qrscanner.R
import extensions.screenName
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog
import views.removeFromParent

class PremiumStateCollector(
    private val fragment: ScanFragment,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws if the flow emits anything other than a PremiumState.
        val premiumState = value as PremiumState

        AppLog.d("onPremiumStateChanged: premiumState=$premiumState")

        if (premiumState == PremiumState.GRANTED) {
            // The parent check makes the removal happen once; later GRANTED emissions go straight
            // to destroyAds.
            if (fragment.binding?.adView?.parent != null) {
                fragment.binding?.adView?.removeFromParent()
                if (fragment.binding?.scanner?.viewFinder != null) {
                    // The camera preview is stopped and started again to fill the freed space.
                    fragment.binding?.scanner?.pause()
                    fragment.binding?.scanner?.barcodeView?.resume()
                }
            }

            fragment.destroyAds()
        } else {
            // Only DENIED attaches NativeAdListener. Any other non-GRANTED state loads the native
            // ad with no listener, so there is neither the banner fallback nor the auto-stop
            // scheduling.
            if (premiumState == PremiumState.DENIED) {
                fragment.binding?.adView?.adListener = NativeAdListener(fragment)
            }

            fragment.binding?.adView?.loadAd()

            val adUnitId = fragment.getString(R.string.scanner_appmetrica_interstitial)

            // An empty resource string selects the app-open branch below instead of an
            // interstitial.
            val hasAdUnit = adUnitId.isNotEmpty()

            if (hasAdUnit) {
                // A new emission replaces the interstitial: the previous one is destroyed first.
                fragment.interstitialAd?.destroy()
                fragment.interstitialAd = MaxInterstitialAd(
                    adUnitId, fragment.requireActivity()
                ).apply {
                    // One reporting listener serves as the display, revenue and request listener.
                    // It is given InterstitialAdListener as its adListener, which runs the
                    // fragment's pending openResultTask.
                    val listener = ReportingEetInterstitialAdListener(
                        this.adUnitId,
                        fragment.requireActivity().screenName,
                        adListener = InterstitialAdListener(fragment)
                    )
                    setListener(listener)
                    setRevenueListener(listener)
                    setRequestListener(listener)
                    // Loading starts only after all three listeners are set, so no callback
                    // arrives before a listener is in place.
                    loadAd()
                }
            } else {
                AppOpenAdManager.sharedCache.getInstance(fragment.requireActivity()).loadAd(
                    fragment.getString(R.string.id_app_open_high), fragment.requireActivity().screenName
                )
            }
        }
    }
}
