/*
 * Forwards MaxAdPlacer callbacks to analytics, naming each event from the given AdEventSet and
 * attaching baseEventAttrs to every one.
 */
package com.ralvolia.core.ads.listener

import app.ads.events.AdEventSet
import app.analytics.Analytics
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import app.ads.reporting.AdEventReporter

@Keep
class ReportingEetAdPlacerListener(
	private val adEventSet: AdEventSet,
	private val baseEventAttrs: Map<String, Any>
) : MaxAdPlacer.Listener {
	/**
	 * Adding the pair builds a new map, so baseEventAttrs stays unchanged; an ad_position key
	 * already in it is replaced.
	 */
	override fun onAdLoaded(position: Int) = Analytics.hub.track(adEventSet.loaded, baseEventAttrs + ("ad_position" to position))
	override fun onAdClicked(ad: MaxAd?) = AdEventReporter.trackAdEvent(ad, baseEventAttrs, Analytics.hub, adEventSet.clicked)
	override fun onAdRemoved(position: Int) = Analytics.hub.track(adEventSet.removed, baseEventAttrs + ("ad_position" to position))
	override fun onAdRevenuePaid(ad: MaxAd?) {
		// A paid revenue callback emits two events: the set's impression event and a shared
		// ad_impression one.
		AdEventReporter.trackAdEvent(ad, baseEventAttrs, Analytics.hub, adEventSet.impression)
		AdEventReporter.trackAdEvent(ad, baseEventAttrs, Analytics.hub, "ad_impression")
	}
}
