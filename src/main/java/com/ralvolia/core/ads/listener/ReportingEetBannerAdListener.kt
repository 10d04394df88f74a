/*
 * Wraps an optional banner ad view listener. For each ad callback it tracks an analytics event
 * with the unit, screen and extra attributes, then forwards the call to adListener when one is
 * set.
 */
package com.ralvolia.core.ads.listener

import app.ads.listener.AbstractAdViewListener
import app.analytics.Analytics
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import app.ads.mapper.AdInfoMapper
import app.ads.mapper.ErrorInfoMapper
import app.ads.reporting.AdEventReporter

@Keep
class ReportingEetBannerAdListener(
	adUnitId: String,
	screenName: String,
	additionalAttrs: Map<String, String> = emptyMap(),
	var adListener: AbstractAdViewListener? = null
) : AbstractAdViewListener() {
	/**
	 * additionalAttrs are added last, so they override ad_unit_id or screen_name if they reuse
	 * those keys.
	 */
	private val baseAttrs = mapOf("ad_unit_id" to adUnitId, "screen_name" to screenName) + additionalAttrs

	override fun onAdRequestStarted(adUnitId: String) {
		Analytics.hub.track("ad_banner_requested", baseAttrs)
		adListener?.onAdRequestStarted(adUnitId)
	}

	override fun onAdLoaded(ad: MaxAd) {
		AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_banner_loaded")
		adListener?.onAdLoaded(ad)
	}

	override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
		// Load failures have no MaxAd, so only the error params are added to the base attributes.
		Analytics.hub.track("ad_banner_failed", baseAttrs + ErrorInfoMapper.toParams(error))
		adListener?.onAdLoadFailed(adUnitId, error)
	}

	/**
	 * Expand and collapse are forwarded without any analytics event.
	 */
	override fun onAdExpanded(ad: MaxAd) {
		adListener?.onAdExpanded(ad)
	}

	override fun onAdCollapsed(ad: MaxAd) {
		adListener?.onAdCollapsed(ad)
	}

	override fun onAdDisplayed(ad: MaxAd) {
		AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_banner_displayed")
		adListener?.onAdDisplayed(ad)
	}

	override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
		// A display failure carries both the ad's params and the error's; the error params win
		// when keys clash.
		Analytics.hub.track("ad_banner_display_failed", baseAttrs + AdInfoMapper.toParams(ad) + ErrorInfoMapper.toParams(error))
		adListener?.onAdDisplayFailed(ad, error)
	}

	override fun onAdHidden(ad: MaxAd) {
		AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_banner_hidden")
		adListener?.onAdHidden(ad)
	}

	override fun onAdClicked(ad: MaxAd) {
		AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_banner_clicked")
		adListener?.onAdClicked(ad)
	}

	override fun onAdRevenuePaid(ad: MaxAd) {
		// The order here is the shared ad_impression first, then ad_banner_impression, which is
		// the reverse of the app-open listener.
		AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_impression")
		AdEventReporter.trackAdEvent(ad, baseAttrs, Analytics.hub, "ad_banner_impression")
		adListener?.onAdRevenuePaid(ad)
	}
}
