/*
 * Reports native ad callbacks under event names taken from an AdEventSet, then forwards each call
 * to the optional adListener. The secondary constructor supplies a default AdEventSet().
 * onNativeAdLoaded records a load time keyed by the hash of the ad's waterfall. The loaded,
 * clicked and revenue events later read that time back through getAdLoadedTimestamp and attach it
 * as "timestamp". A click or impression only gets a real time if this same instance saw the load
 * first.
 */
package com.ralvolia.core.ads.listener

import app.ads.events.AdEventSet
import app.ads.mapper.AdInfoMapper
import app.ads.mapper.ErrorInfoMapper
import app.ads.listener.AdEventListener
import app.analytics.Analytics
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import logging.AppLog

@Keep
class ReportingEetNativeAdListener(
    private val adEventSet: AdEventSet,
    adUnitId: String,
    screenName: String,
    additionalAttrs: Map<String, String> = emptyMap(),
    var adListener: AdEventListener? = null,
) : AdEventListener() {

    /**
     * Same as the primary constructor but with a default event set, so callers that do not choose
     * event names can omit it.
     */
    constructor(
        adUnitId: String,
        screenName: String,
        additionalAttrs: Map<String, String> = emptyMap(),
        adListener: AdEventListener? = null,
    ) : this(AdEventSet(), adUnitId, screenName, additionalAttrs, adListener)

    private val baseAttrs = mapOf(
        "ad_unit_id" to adUnitId,
        "screen_name" to screenName,
    ) + additionalAttrs

    // Load times of ads, keyed by the hash code of their waterfall
    private val adLoadedTimestamps = mutableMapOf<Int, Long>()

    /**
     * A null waterfall is looked up under key -1. Any missing entry yields -1L, so a click on an
     * ad whose load this instance never saw reports "timestamp" as -1.
     */
    private fun getAdLoadedTimestamp(ad: MaxAd): Map<String, Long> {
        val adHash = ad.waterfall?.hashCode() ?: -1
        return mapOf(
            "timestamp" to (adLoadedTimestamps[adHash] ?: -1L)
        )
    }

    override fun onAdRequestStarted(adUnit: String) {
        Analytics.hub.track(
            adEventSet.requested,
            baseAttrs
        )
        adListener?.onAdRequestStarted(adUnit)
    }

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        // The time is stored before tracking so the loaded event carries this load's time;
        // swapping the two steps would report an earlier time or -1. A null waterfall stores
        // nothing.
        ad.waterfall?.hashCode()?.let { adLoadedTimestamps[it] = System.currentTimeMillis() }

        Analytics.hub.track(
            adEventSet.loaded,
            baseAttrs + getAdLoadedTimestamp(
                ad
            ) + AdInfoMapper.toParams(ad)
        )
        // run executes only when adListener is null, so a detached listener logs a warning instead
        // of silently dropping the load.
        adListener?.onNativeAdLoaded(adView, ad) ?: run {
            AppLog.warn("onNativeAdLoaded: adListener ref lost")
        }
    }

    override fun onNativeAdLoadFailed(adUnit: String, error: MaxError) {
        Analytics.hub.track(
            adEventSet.loadFailed,
            baseAttrs + ErrorInfoMapper.toParams(error)
        )
        adListener?.onNativeAdLoadFailed(adUnit, error)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        Analytics.hub.track(
            adEventSet.clicked,
            baseAttrs + getAdLoadedTimestamp(
                ad
            ) + AdInfoMapper.toParams(ad)
        )
        adListener?.onNativeAdClicked(ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Both impression events get identical attributes, rebuilt separately for each call; the
        // second uses the shared literal name rather than the event set.
        Analytics.hub.track(
            adEventSet.impression,
            baseAttrs + getAdLoadedTimestamp(
                ad
            ) + AdInfoMapper.toParams(ad)
        )
        Analytics.hub.track(
            "ad_impression",
            baseAttrs + getAdLoadedTimestamp(
                ad
            ) + AdInfoMapper.toParams(ad)
        )
        adListener?.onAdRevenuePaid(ad)
    }
}
