/*
 * Wraps an optional app-open listener. Each callback first records an analytics event tagged with
 * the ad unit, screen and extra attributes, then passes the same arguments to adListener if one is
 * set. Because adListener is a var, the wrapped listener can be swapped or cleared after
 * construction.
 */
package com.ralvolia.core.ads.listener

import app.ads.listener.AppOpenAdListener as AbstractAppOpenAdListener
import app.analytics.Analytics
import logging.Logger
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import failure.AppOpenLoadFailure
import app.ads.mapper.AdInfoMapper
import app.ads.mapper.ErrorInfoMapper
import app.ads.reporting.AdEventReporter

@Keep
class ReportingEetAppOpenAdListener(
	adUnitId: String,
	screenName: String,
	additionalAttrs: Map<String, String> = emptyMap(),
	var adListener: AbstractAppOpenAdListener? = null
) : AbstractAppOpenAdListener() {
	/**
	 * Built once; with map plus, entries of additionalAttrs win over ad_unit_id or screen_name
	 * when keys clash.
	 */
	private val baseAttrs = mapOf("ad_unit_id" to adUnitId, "screen_name" to screenName) + additionalAttrs

	override fun onAdRequestStarted(adUnitId: String) {
		Analytics.hub.track("ad_app_open_requested", baseAttrs)
		adListener?.onAdRequestStarted(adUnitId)
	}

	override fun onAdLoaded(maxAd: MaxAd) {
		AdEventReporter.trackAdEvent(maxAd, baseAttrs, Analytics.hub, "ad_app_open_loaded")
		adListener?.onAdLoaded(maxAd)
	}

	override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
		Analytics.hub.track("ad_app_open_failed", baseAttrs + ErrorInfoMapper.toParams(maxError))
		// Only error code -5001 is also reported through Logger as an AppOpenLoadFailure, built
		// from the unit and screen values held in baseAttrs rather than from the adUnitId
		// argument.
		if (maxError.code == -5001) {
			val failure = AppOpenLoadFailure(
				baseAttrs["ad_unit_id"] ?: "",
				baseAttrs["screen_name"] ?: "",
				maxError
			)
			Logger.report(failure)
		}
		adListener?.onAdLoadFailed(adUnitId, maxError)
	}

	override fun onAdRevenuePaid(maxAd: MaxAd) {
		// A paid revenue callback emits two events: the app-open impression first, then the shared
		// ad_impression.
		AdEventReporter.trackAdEvent(maxAd, baseAttrs, Analytics.hub, "ad_app_open_impression")
		AdEventReporter.trackAdEvent(maxAd, baseAttrs, Analytics.hub, "ad_impression")
		adListener?.onAdRevenuePaid(maxAd)
	}

	override fun onExpiredAdReloaded(expiredAd: MaxAd, newAd: MaxAd) {
		// The params of both ads are merged into one event; where keys repeat, newAd's values
		// overwrite expiredAd's.
		Analytics.hub.track("ad_app_open_expired", baseAttrs + AdInfoMapper.toParams(expiredAd) + AdInfoMapper.toParams(newAd))
		adListener?.onExpiredAdReloaded(expiredAd, newAd)
	}

	override fun onAdDisplayed(maxAd: MaxAd) {
		AdEventReporter.trackAdEvent(maxAd, baseAttrs, Analytics.hub, "ad_app_open_displayed")
		adListener?.onAdDisplayed(maxAd)
	}

	override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
		Analytics.hub.track("ad_app_open_display_failed", baseAttrs + AdInfoMapper.toParams(maxAd) + ErrorInfoMapper.toParams(maxError))
		adListener?.onAdDisplayFailed(maxAd, maxError)
	}

	override fun onAdHidden(maxAd: MaxAd) {
		AdEventReporter.trackAdEvent(maxAd, baseAttrs, Analytics.hub, "ad_app_open_hidden")
		adListener?.onAdHidden(maxAd)
	}

	override fun onAdClicked(maxAd: MaxAd) {
		AdEventReporter.trackAdEvent(maxAd, baseAttrs, Analytics.hub, "ad_app_open_clicked")
		adListener?.onAdClicked(maxAd)
	}
}
