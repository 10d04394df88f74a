/*
 * Open, do-nothing callbacks for each step of a rewarded ad's life: request, load, show,
 * impression, click, dismissal and reward. A subclass overrides only the steps it reacts to.
 */
package app.ads.listener

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

/** Base for rewarded ad listeners: every callback does nothing until a subclass overrides it. */
open class RewardedAdListener {
    open fun onAdRequestStarted(adUnitId: String) {}
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression(adValue: AdValue) {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdClicked() {}
    open fun onUserEarnedReward(rewardItem: RewardItem) {}
    /**
     * This variant drops the extra parameters and calls the one-argument reward callback, so
     * overriding that one alone covers both.
     */
    open fun onUserEarnedReward(rewardItem: RewardItem, extraParams: Map<String, String>) = onUserEarnedReward(rewardItem)
}
