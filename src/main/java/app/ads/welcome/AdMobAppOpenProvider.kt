/*
 * Wraps an AdMob app-open ad as an AdSource for the welcome screen. load reports a request and
 * hands the SDK an AppOpenLoadCallback, which stores the loaded ad and per-load analytics extras
 * here before resuming the caller. show attaches an AppOpenFullScreenCallback and a paid-event
 * listener that report with those extras. destroy detaches both listeners and drops the ad.
 */
package app.ads.welcome

import android.app.Activity
import android.content.Context
import app.analytics.Analytics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.Continuation

class AdMobAppOpenProvider(
    private val adUnitId: String, val floorCpm: Double,
) : AdSource {
    var appOpenAd: AppOpenAd? = null
    val analyticsParams = mapOf(
        "provider" to "admob",
        "ad_unit_id" to adUnitId,
        "screen_name" to "welcome"
    )
    /**
     * Replaced wholesale by AppOpenLoadCallback on each successful load; until then it is empty,
     * so events carry only analyticsParams.
     */
    var analyticsExtras: LinkedHashMap<String, Any> = LinkedHashMap()
    /**
     * Recomputed on every read; with map plus, an extras key overrides the same key in
     * analyticsParams.
     */
    val baseParams get() = analyticsParams + analyticsExtras
    /** The last paid event's value and currency, kept for the events that follow it. */
    val revenueParams = LinkedHashMap<String, Any?>()

    override fun destroy() {
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd?.onPaidEventListener = null
        appOpenAd = null
    }

    /**
     * Shows the loaded ad, or calls [onDismiss] right away if none was loaded.
     */
    override fun show(activity: Activity, onDismiss: () -> Unit) {
        // The local copy lets the nullable var be smart-cast and pins one instance for the rest of
        // the call.
        val appOpenAd = appOpenAd
        if (appOpenAd == null) {
            onDismiss()
            return
        }
        appOpenAd.fullScreenContentCallback = AppOpenFullScreenCallback(this, onDismiss)
        appOpenAd.setOnPaidEventListener { adValue ->
            Analytics.hub.track(
                "ad_app_open_paid",
                analyticsParams + analyticsExtras + mapOf(
                    "value_micros" to adValue.valueMicros,
                    "currency_code" to adValue.currencyCode
                )
            )
        }
        appOpenAd.show(activity)
    }

    override fun load(context: Context, continuation: Continuation<Double>) {
        Analytics.hub.track("ad_app_open_requested", analyticsParams)
        AppOpenAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            AppOpenLoadCallback(this, continuation)
        )
    }
}
