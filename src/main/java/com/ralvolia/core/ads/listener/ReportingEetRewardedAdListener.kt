/*
 * Reports rewarded-ad callbacks from the Google Mobile Ads types as literal "rewarded_ad_*"
 * events, then forwards each call to the optional adListener. Every event carries baseAttrs, which
 * tags the format as "REWARDED". A load failure takes a second path: besides the analytics event,
 * it builds an AdLoadException and passes it to TrackerHub.reportError. Error callbacks flatten
 * code, message and domain into string attributes. Reward and impression callbacks add their own
 * values on top of baseAttrs.
 */
package com.ralvolia.core.ads.listener

import app.ads.errors.AdLoadException
import app.ads.listener.RewardedAdListener
import app.analytics.Analytics
import app.analytics.TrackerHub
import androidx.annotation.Keep
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

@Keep
class ReportingEetRewardedAdListener(
    adUnitId: String,
    screenName: String,
    additionalAttrs: Map<String, String> = emptyMap(),
    var adListener: RewardedAdListener? = null,
) : RewardedAdListener() {

    /**
     * "ad_format" is listed first, yet additionalAttrs is merged after it and can still override
     * it, along with the unit id and screen name.
     */
    private val baseAttrs = mapOf(
        "ad_format" to "REWARDED",
        "ad_unit_id" to adUnitId,
        "screen_name" to screenName,
    ) + additionalAttrs

    override fun onAdLoaded(ad: RewardedAd) {
        Analytics.hub.track(
            "rewarded_ad_loaded",
            baseAttrs,
        )
        adListener?.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Error fields come last and override any base keys with the same name; the integer code
        // is stored as a string, so code 3 becomes "3".
        val attrs = baseAttrs + mapOf(
            "error_code" to error.code.toString(),
            "error_message" to error.message,
            "error_domain" to error.domain,
        )
        Analytics.hub.track("rewarded_ad_load_failed", attrs)
        // The exception reads unit id and screen name back from baseAttrs, so overrides from
        // additionalAttrs are reflected. Both keys are always present, so the "" fallback only
        // satisfies the nullable lookup.
        TrackerHub.reportError(
            AdLoadException(
                baseAttrs["ad_unit_id"] ?: "",
                baseAttrs["screen_name"] ?: "",
                error,
            )
        )
        adListener?.onAdFailedToLoad(error)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Analytics.hub.track(
            "rewarded_ad_show_failed", baseAttrs + mapOf(
                "error_code" to error.code.toString(),
                "error_message" to error.message,
                "error_domain" to error.domain,
            )
        )
        adListener?.onAdFailedToShowFullScreenContent(error)
    }

    override fun onAdShowedFullScreenContent() {
        Analytics.hub.track("rewarded_ad_showed", baseAttrs)
        adListener?.onAdShowedFullScreenContent()
    }

    override fun onAdImpression(adValue: AdValue) {
        // valueMicros is the revenue in millionths of the currency unit, sent unconverted: 12500
        // becomes "12500", which means 0.0125.
        val attrs = baseAttrs + mapOf(
            "revenue" to adValue.valueMicros.toString(),
        )
        Analytics.hub.track("rewarded_ad_impression", attrs)
        // Both events use the same attrs; "ad_impression" is the cross-format name shared with the
        // other listeners.
        Analytics.hub.track("ad_impression", attrs)
        adListener?.onAdImpression(adValue)
    }

    override fun onAdDismissedFullScreenContent() {
        Analytics.hub.track("rewarded_ad_dismissed", baseAttrs)
        adListener?.onAdDismissedFullScreenContent()
    }

    override fun onAdRequestStarted(adUnitId: String) {
        Analytics.hub.track("rewarded_ad_requested", baseAttrs)
        adListener?.onAdRequestStarted(adUnitId)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem, extraParams: Map<String, String>) {
        // extraParams is merged last and can override the reward and base keys. The forwarded call
        // receives only rewardItem, so extraParams reach analytics alone.
        val attributes = baseAttrs + mapOf(
            "rewarded_amount" to rewardItem.amount.toString(),
            "rewarded_type" to rewardItem.type,
        ) + extraParams
        Analytics.hub.track("rewarded_ad_earned", attributes)
        adListener?.onUserEarnedReward(rewardItem)
    }

    override fun onAdClicked() {
        Analytics.hub.track("rewarded_ad_clicked", baseAttrs)
        adListener?.onAdClicked()
    }
}
