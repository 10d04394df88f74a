package app.scanner.ui

import app.ads.listener.AdDisplayListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

/**
 * Runs the pending openResultTask once, after the interstitial closes or fails to show. Clearing
 * it afterwards prevents a second run.
 */
class InterstitialAdListener(
    private val fragment: ScanFragment,
) : AdDisplayListener() {

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        super.onAdDisplayFailed(ad, error)

        fragment.openResultTask?.run()
        fragment.openResultTask = null
    }

    override fun onAdHidden(ad: MaxAd) {
        fragment.openResultTask?.run()
        fragment.openResultTask = null
    }

}
