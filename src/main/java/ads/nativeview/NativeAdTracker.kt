/*
 * Forwards native ad lifecycle callbacks to the host view. Each callback logs, tracks an analytics
 * event built from the view's base attributes (plus extras and ad or error params where relevant),
 * then passes the call on to the view's own listener if one is set. On load it also releases the
 * previously held ad, stores the new one, inflates a template picked by the view's size ordinal,
 * sizes its media area to the ad's aspect ratio and renders the ad into the view. The extras map
 * is shared across callbacks, so the timestamp set on load rides along with later impression,
 * click and expiry events.
 */
package ads.nativeview

import app.ads.listener.AdEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.ralvolia.core.ads.view.EetNativeAdView
import app.ads.mapper.AdInfoMapper
import app.ads.mapper.ErrorInfoMapper
import app.analytics.Analytics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import logging.AppLog

class NativeAdTracker(
    @JvmField val adView: EetNativeAdView,
) : AdEventListener() {

    /**
     * Insertion-ordered attributes merged into every post-load event. In each `+` chain, keys on
     * the right override those on the left, so ad params win over extras on a clash.
     */
    @JvmField
    val extras = LinkedHashMap<String, Any>()

    override fun onAdRequestStarted(adUnit: String) {
        AppLog.info("onAdRequestStarted: ")
        Analytics.hub.track(
            "ad_native_requested",
            EetNativeAdView.baseAttributesOf(adView)
        )
        // Forwarding comes after tracking, so the event is recorded even when the view has no
        // listener.
        adView.adListener?.onAdRequestStarted(adUnit)
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        AppLog.info("onNativeAdLoaded: ")
        // Overwritten on each load, so later events carry the time of the most recent load.
        extras["timestamp"] = System.currentTimeMillis()
        Analytics.hub.track(
            "ad_native_loaded",
            EetNativeAdView.baseAttributesOf(adView) + extras + AdInfoMapper.toParams(ad)
        )
        adView.adListener?.onNativeAdLoaded(view, ad)

        // The old ad is released through the loader before its reference is overwritten, since
        // afterwards it could no longer be reached to destroy it.
        adView.loadedAd?.let { adView.nativeAdLoader?.destroy(it) }
        adView.loadedAd = ad

        // Render the loaded ad into the host view using the binder for its template.
        AppLog.info("renderAd: ad unit = ${adView.adUnitId}, screen = ${adView.screenName}")
        val loadedAd = adView.loadedAd
        if (loadedAd != null) {
            val loader = adView.nativeAdLoader
            val rendered: Boolean? = if (loader != null) {
                // Ordinals 0, 1 and 2 each pick their own layout but bind the same child view ids;
                // any other ordinal throws, so a new size value needs its own branch here.
                val builder = when (adView.adSize.ordinal) {
                    0 -> MaxNativeAdViewBinder.Builder(2131558506).setIconImageViewId(2131362665)
                        .setMediaContentViewGroupId(2131362667).setOptionsContentViewGroupId(2131362669)
                        .setTitleTextViewId(2131362672).setBodyTextViewId(2131362661)
                        .setAdvertiserTextViewId(2131362659).setCallToActionButtonId(2131362664)
                    1 -> MaxNativeAdViewBinder.Builder(2131558507).setIconImageViewId(2131362665)
                        .setMediaContentViewGroupId(2131362667).setOptionsContentViewGroupId(2131362669)
                        .setTitleTextViewId(2131362672).setBodyTextViewId(2131362661)
                        .setAdvertiserTextViewId(2131362659).setCallToActionButtonId(2131362664)
                    2 -> MaxNativeAdViewBinder.Builder(2131558508).setIconImageViewId(2131362665)
                        .setMediaContentViewGroupId(2131362667).setOptionsContentViewGroupId(2131362669)
                        .setTitleTextViewId(2131362672).setBodyTextViewId(2131362661)
                        .setAdvertiserTextViewId(2131362659).setCallToActionButtonId(2131362664)
                    else -> throw NoWhenBranchMatchedException()
                }
                val binder = builder.build()
                val maxAdView = MaxNativeAdView(binder, adView.context)
                // A missing native ad yields 0, which skips the resize and keeps the layout's own
                // ratio.
                val mediaContentAspectRatio = loadedAd.nativeAd?.mediaContentAspectRatio ?: 0.0f
                AppLog.info("createMaxAdView: media aspect ratio = $mediaContentAspectRatio")
                if (mediaContentAspectRatio > 0.0f) {
                    val mediaView = maxAdView.findViewById<View>(2131362667)
                    // The "H," prefix derives height from width. For example, a ratio of 1.5 gives
                    // "H,1.5:1", making the media area two thirds as tall as it is wide. Views
                    // without ConstraintLayout params are left unchanged.
                    if (mediaView != null && mediaView.layoutParams is ConstraintLayout.LayoutParams) {
                        (mediaView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                            "H,$mediaContentAspectRatio:1"
                    }
                }
                // Applies the fallback color only when the inflated layout sets no background of
                // its own.
                if (maxAdView.background == null) {
                    maxAdView.setBackgroundColor(ContextCompat.getColor(adView.context, 2131099840))
                }
                // Clearing first keeps a single ad view in the host when loads repeat.
                adView.removeAllViews()
                adView.addView(maxAdView)
                loader.render(maxAdView, loadedAd)
            } else {
                null
            }
            // rendered is null only when the loader is missing; that case falls through to the log
            // below, as does having no ad.
            if (rendered != null) {
                return
            }
        }
        AppLog.info("renderAd: no ad to render")
    }

    override fun onNativeAdLoadFailed(adUnit: String, error: MaxError) {
        AppLog.error("onNativeAdLoadFailed: ${error.message}")
        Analytics.hub.track(
            "ad_native_failed",
            EetNativeAdView.baseAttributesOf(adView) + ErrorInfoMapper.toParams(error)
        )
        adView.adListener?.onNativeAdLoadFailed(adUnit, error)
    }

    /**
     * One revenue callback sends two events with identical attributes: a generic impression and a
     * native-specific one.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        AppLog.info("onAdRevenuePaid: ")
        Analytics.hub.track(
            "ad_impression",
            EetNativeAdView.baseAttributesOf(adView) + extras + AdInfoMapper.toParams(ad)
        )
        Analytics.hub.track(
            "ad_native_impression",
            EetNativeAdView.baseAttributesOf(adView) + extras + AdInfoMapper.toParams(ad)
        )
        adView.adListener?.onAdRevenuePaid(ad)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        AppLog.info("onNativeAdClicked: ")
        Analytics.hub.track(
            "ad_native_clicked",
            EetNativeAdView.baseAttributesOf(adView) + extras + AdInfoMapper.toParams(ad)
        )
        adView.adListener?.onNativeAdClicked(ad)
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        AppLog.info("onNativeAdExpired: ")
        Analytics.hub.track(
            "ad_native_expired",
            EetNativeAdView.baseAttributesOf(adView) + extras + AdInfoMapper.toParams(ad)
        )
        adView.adListener?.onNativeAdExpired(ad)
    }
}
