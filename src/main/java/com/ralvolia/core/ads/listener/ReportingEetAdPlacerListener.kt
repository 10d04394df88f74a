package com.ralvolia.core.ads.listener

import adevents.AdEventSet
import app.analytics.Analytics
import androidx.annotation.Keep
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import util.StringFormatter

@Keep
class ReportingEetAdPlacerListener(
	private val adEventSet: AdEventSet,
	private val baseEventAttrs: Map<String, Any>
) : MaxAdPlacer.Listener {
	/**
	 * The + operator builds a new map, so baseEventAttrs stays unchanged between events.
	 */
	override fun onAdLoaded(position: Int) = Analytics.logger.track(adEventSet.loadedEvent, baseEventAttrs + ("ad_position" to position))
	override fun onAdClicked(ad: MaxAd?) = StringFormatter.trackAdEvent(ad, baseEventAttrs, Analytics.logger, adEventSet.clickedEvent)
	override fun onAdRemoved(position: Int) = Analytics.logger.track(adEventSet.removedEvent, baseEventAttrs + ("ad_position" to position))
	/**
	 * Each paid revenue is tracked twice: under the set's revenue event and under the shared
	 * "ad_impression" event.
	 */
	override fun onAdRevenuePaid(ad: MaxAd?) {
		StringFormatter.trackAdEvent(ad, baseEventAttrs, Analytics.logger, adEventSet.revenueEvent)
		StringFormatter.trackAdEvent(ad, baseEventAttrs, Analytics.logger, "ad_impression")
	}
}
