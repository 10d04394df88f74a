// Stand-in for AppLovin MAX's full-screen ads (app-open, interstitial): a load completes; showing reports
// displayed, revenue paid, then hidden.
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.LoadedMaxAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

abstract class MaxFullscreenAd internal constructor(val adUnitId: String, private val format: MaxAdFormat) {
    private val main = Handler(Looper.getMainLooper())
    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var requestListener: MaxAdRequestListener? = null
    private var loadedAd: MaxAd? = null

    val isReady: Boolean get() = loadedAd != null

    fun setListener(listener: MaxAdListener?) { this.listener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener?) { revenueListener = listener }
    fun setRequestListener(listener: MaxAdRequestListener?) { requestListener = listener }

    /**
     * A load here always succeeds at once, while MAX requests an ad and can fail.
     */
    fun loadAd() {
        main.post {
            requestListener?.onAdRequestStarted(adUnitId)
            val ad = LoadedMaxAd(adUnitId, format, null)
            loadedAd = ad
            listener?.onAdLoaded(ad)
        }
    }

    fun showAd() {
        val ad = loadedAd ?: return
        loadedAd = null
        main.post {
            listener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
            // onAdHidden comes right after, where MAX waits for the user to close the ad.
            main.post { listener?.onAdHidden(ad) }
        }
    }

    fun destroy() {
        loadedAd = null
    }
}

class MaxAppOpenAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId, MaxAdFormat.APP_OPEN) {
    fun setExpirationListener(listener: MaxAdExpirationListener?) {}
}

class MaxInterstitialAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId, MaxAdFormat.INTERSTITIAL)
