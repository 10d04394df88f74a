/*
 * Completes an AdMob app-open load for AdMobAppOpenProvider. On success it rebuilds the provider's
 * analyticsExtras from the response info, reports the load, stores the ad and resumes with a value
 * derived from floorCpm. On failure it reports and resumes with an exception, leaving the
 * provider's ad unchanged.
 */
package app.ads.welcome

import app.analytics.Analytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppOpenLoadCallback(
    private val provider: AdMobAppOpenProvider,
    private val continuation: Continuation<Double>
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        val loadedAdapterResponseInfo = ad.responseInfo.loadedAdapterResponseInfo
        // A new map replaces the old one, so extras from an earlier load never carry over; missing
        // adapter info or response id become empty strings.
        provider.analyticsExtras = linkedMapOf(
            "timestamp" to System.currentTimeMillis(),
            "ad_format" to "app_open",
            "ad_source" to (loadedAdapterResponseInfo?.adSourceInstanceName ?: ""),
            "network_name" to (loadedAdapterResponseInfo?.adSourceName ?: ""),
            "network_placement" to (ad.responseInfo.responseId ?: "")
        )
        val responseExtras = ad.responseInfo.responseExtras
        // Network extras are added after the fixed keys, so a same-named extra overwrites them;
        // null values are stored as empty strings.
        provider.analyticsExtras.putAll(
            responseExtras.keySet().associateWith {
                responseExtras.get(it) ?: ""
            }
        )
        Analytics.hub.track("ad_app_open_loaded", provider.analyticsParams + provider.analyticsExtras)
        // Stored before resuming so the caller can show the ad as soon as it continues.
        provider.appOpenAd = ad
        // Resumes with the configured floor CPM for a single impression (a CPM counts a thousand),
        // e.g. 2500.0 becomes 2.5, not a measured value.
        continuation.resume(provider.floorCpm / 1000.0)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Failure events use only analyticsParams, without per-load extras.
        Analytics.hub.track(
            "ad_app_open_failed",
            provider.analyticsParams + mapOf(
                "error_code" to error.code.toString(),
                "error_message" to error.message
            )
        )
        continuation.resumeWithException(RuntimeException(error.message))
    }
}
