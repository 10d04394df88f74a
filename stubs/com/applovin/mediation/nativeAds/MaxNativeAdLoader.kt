// Stand-in for AppLovin MAX's native ad loader: a load completes with an ad; rendering it into the app's own
// view reports the revenue (impression).
package com.applovin.mediation.nativeAds

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.LoadedMaxAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener

class MaxNativeAdLoader(val adUnitId: String, context: Context) {
    private val main = Handler(Looper.getMainLooper())
    private var nativeAdListener: MaxNativeAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var placement: String? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) { nativeAdListener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener?) { revenueListener = listener }
    fun setPlacement(placement: String?) { this.placement = placement }

    fun loadAd() {
        main.post { nativeAdListener?.onNativeAdLoaded(null, LoadedMaxAd(adUnitId, MaxAdFormat.NATIVE, placement, MaxNativeAd())) }
    }

    fun render(view: MaxNativeAdView, ad: MaxAd): Boolean {
        main.post { revenueListener?.onAdRevenuePaid(ad) }
        return true
    }

    fun destroy(ad: MaxAd) {}

    fun destroy() {
        nativeAdListener = null
        revenueListener = null
    }
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
    open fun onNativeAdExpired(ad: MaxAd) {}
}

/** The stand-in's ads carry no media, so the aspect ratio is unknown (0). */
class MaxNativeAd {
    val mediaContentAspectRatio: Float = 0f
}
