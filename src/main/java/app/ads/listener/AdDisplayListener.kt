/*
 * Empty implementations of the ad SDK's full-screen, revenue and request listener interfaces, so a
 * subclass overrides only the callbacks it needs. The banner and app-open listener bases build on
 * this class.
 */
package app.ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

/**
 * Base for full-screen ad listeners: every callback does nothing until a subclass overrides it.
 */
open class AdDisplayListener : MaxAdListener, MaxAdRevenueListener, MaxAdRequestListener {
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    /**
     * A load failure reports the ad unit id instead of an ad, because no ad was created.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdRevenuePaid(ad: MaxAd) {}
    override fun onAdRequestStarted(adUnitId: String) {}
}
