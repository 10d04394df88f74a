/*
 * Wraps an AppLovin MAX app-open ad as an AdSource for the welcome screen. load creates a new
 * MaxAppOpenAd and registers a load-mode AppLovinAdListener inside a
 * ReportingEetAppOpenAdListener; show re-registers the ad with a show-mode listener so hiding or
 * display failure calls onDismiss and then destroy. destroy unregisters all three listeners and
 * destroys the SDK ad.
 */
package app.ads.welcome

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ralvolia.core.ads.listener.ReportingEetAppOpenAdListener
import kotlin.coroutines.Continuation

class AppLovinAppOpenProvider(

    private val adUnitId: String
) : AdSource {

    /**
     * Null before load and after destroy; then every safe call in show is skipped, including
     * showAd, so onDismiss is not invoked.
     */
    private var appOpenAd: MaxAppOpenAd? = null
    private val analyticsParams = mapOf(
        "provider" to "applovin",
        "ad_unit_id" to adUnitId,
        "screen_name" to "welcome"
    )

    /**
     * Set by AppLovinAdListener when a load succeeds; destroy does not clear it.
     */
    var maxAd: MaxAd? = null

    override fun destroy() {
        appOpenAd?.setListener(null)
        appOpenAd?.setRevenueListener(null)
        appOpenAd?.setRequestListener(null)
        appOpenAd?.destroy()
        appOpenAd = null
    }

    /**
     * Shows the loaded ad; it is destroyed once hidden or when it fails to display.
     */
    override fun show(activity: Activity, onDismiss: () -> Unit) {
        val appOpenAdListener =
            ReportingEetAppOpenAdListener(
                adUnitId,
                "welcome",
                analyticsParams,
                AppLovinAdListener(onDismiss, this)
            )

        // Replaces the load-mode listener with the show-mode one, adds revenue reporting and
        // clears the request listener used during loading.
        appOpenAd?.setListener(appOpenAdListener)
        appOpenAd?.setRevenueListener(appOpenAdListener)
        appOpenAd?.setRequestListener(null)
        appOpenAd?.showAd()
    }

    override fun load(context: Context, continuation: Continuation<Double>) {
        // Each load builds a new MaxAppOpenAd and overwrites the field with it.
        appOpenAd = MaxAppOpenAd(adUnitId, context).apply {
            // adUnitId here is the one reported by the ad instance
            val appOpenAdListener =
                ReportingEetAppOpenAdListener(
                    adUnitId,
                    "welcome",
                    analyticsParams,
                    AppLovinAdListener(
                        provider = this@AppLovinAppOpenProvider,
                        callback = continuation
                    )
                )
            // Registered as listener and request listener only; show adds the revenue listener.
            setListener(appOpenAdListener)
            setRequestListener(appOpenAdListener)
            loadAd()
        }
    }
}
