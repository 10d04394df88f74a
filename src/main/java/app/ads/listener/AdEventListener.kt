package app.ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.nativeAds.MaxNativeAdListener

/** Base for native ad listeners: native, revenue and request callbacks, all no-ops. */
open class AdEventListener : MaxNativeAdListener(), MaxAdRevenueListener, MaxAdRequestListener {
    override fun onAdRevenuePaid(ad: MaxAd) {}
    override fun onAdRequestStarted(adUnitId: String) {}
}
