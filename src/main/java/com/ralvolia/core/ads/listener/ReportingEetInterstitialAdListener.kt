/*
 * Wraps an interstitial ad listener so that each callback is recorded as an analytics event before
 * the same call is passed on to the optional adListener. Every event carries baseAttrs, which is
 * built once in the constructor. Load, display, revenue, hide and click events go through
 * AdEventReporter with the ad itself. Request and failure events are sent straight to
 * Analytics.hub. Because adListener is a var, it can be attached or swapped after construction;
 * while it is null, events are still reported.
 */
package com.ralvolia.core.ads.listener

import app.ads.reporting.AdEventReporter
import app.ads.mapper.AdInfoMapper
import app.ads.mapper.ErrorInfoMapper
import app.ads.listener.AdDisplayListener as InterstitialAdListener
import app.analytics.Analytics
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

@Keep
class ReportingEetInterstitialAdListener(
    adUnitId: String,
    screenName: String,
    additionalAttrs: Map<String, String> = emptyMap(),
    var adListener: InterstitialAdListener? = null,
) : InterstitialAdListener() {

    /**
     * Map plus lets later keys win, so an additionalAttrs entry named "screen_name" replaces the
     * constructor's screenName.
     */
    private val baseAttrs = mapOf(
        "ad_unit_id" to adUnitId,
        "screen_name" to screenName,
    ) + additionalAttrs

    override fun onAdRequestStarted(adUnitId: String) {
        Analytics.hub.track(
            "ad_inter_requested",
            baseAttrs
        )
        adListener?.onAdRequestStarted(adUnitId)
    }

    override fun onAdLoaded(ad: MaxAd) {
        AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_inter_loaded")
        adListener?.onAdLoaded(ad)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Error parameters are merged last, so any key they share with baseAttrs takes the error's
        // value.
        val attrs = baseAttrs + ErrorInfoMapper.toParams(error)
        Analytics.hub.track("ad_inter_failed", attrs)

        adListener?.onAdLoadFailed(adUnitId, error)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_inter_displayed")
        adListener?.onAdDisplayed(ad)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Merge order is base, then ad info, then error info; on duplicate keys the right-most map
        // wins.
        Analytics.hub.track(
            "ad_inter_display_failed",
            baseAttrs + AdInfoMapper.toParams(ad) + ErrorInfoMapper.toParams(error)
        )
        adListener?.onAdDisplayFailed(ad, error)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Each revenue callback emits two events from one hub reference: the generic
        // "ad_impression", which the native and rewarded listeners also emit, and the
        // interstitial-specific one.
        val hub = Analytics.hub
        AdEventReporter.trackAdEvent(ad, baseAttrs, hub, "ad_impression")
        AdEventReporter.trackAdEvent(ad, baseAttrs, hub, "ad_inter_impression")
        adListener?.onAdRevenuePaid(ad)
    }

    override fun onAdHidden(ad: MaxAd) {
        AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_inter_hidden")
        adListener?.onAdHidden(ad)
    }

    override fun onAdClicked(ad: MaxAd) {
        AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_inter_clicked")
        adListener?.onAdClicked(ad)
    }
}
