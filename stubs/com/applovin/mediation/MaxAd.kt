// Stand-in for AppLovin MAX's ad, error and listener types.
package com.applovin.mediation

import com.applovin.mediation.nativeAds.MaxNativeAd

interface MaxAd {
    val adUnitId: String
    val format: MaxAdFormat
    val networkName: String
    val placement: String?
    val revenue: Double
    val waterfall: MaxAdWaterfallInfo?
    val nativeAd: MaxNativeAd?
}

class MaxAdFormat private constructor(val label: String) {
    companion object {
        @JvmField val APP_OPEN = MaxAdFormat("APPOPEN")
        @JvmField val INTERSTITIAL = MaxAdFormat("INTER")
        @JvmField val NATIVE = MaxAdFormat("NATIVE")
    }
}

class MaxAdWaterfallInfo

interface MaxError {
    val code: Int
    val message: String
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxAdRequestListener {
    fun onAdRequestStarted(adUnitId: String)
}

interface MaxAdExpirationListener {
    fun onExpiredAdReloaded(expiredAd: MaxAd, newAd: MaxAd)
}

/** The ad a stand-in load hands back: it carries only what the request named. */
internal class LoadedMaxAd(
    override val adUnitId: String,
    override val format: MaxAdFormat,
    override val placement: String?,
    override val nativeAd: MaxNativeAd? = null,
) : MaxAd {
    /**
     * Every ad here names AppLovin as its network and reports zero revenue, whereas MAX reports
     * the network that filled it and that ad's revenue.
     */
    override val networkName = "AppLovin"
    override val revenue = 0.0
    override val waterfall = MaxAdWaterfallInfo()
}
