/*
 * Receives full-screen events for one shown AdMob ad and reports each to analytics with the
 * provider's base parameters plus its per-load extras. Both dismissal and display failure end by
 * calling dismissCallback, so the caller continues either way; display and clicks are only
 * reported.
 */
package app.ads.welcome

import app.analytics.Analytics
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(
    private val provider: AdMobAppOpenProvider,
    private val dismissCallback: () -> Unit
) :
    FullScreenContentCallback() {

    override fun onAdClicked() {
        Analytics.hub.track("ad_app_open_clicked", provider.analyticsParams + provider.analyticsExtras)
    }

    override fun onAdDismissedFullScreenContent() {
        Analytics.hub.track("ad_app_open_hidden", provider.analyticsParams + provider.analyticsExtras)
        // Runs after the event is tracked, so the report is sent before the caller moves on.
        dismissCallback()
    }

    /**
     * The numeric error code is reported as a string alongside the message.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Analytics.hub.track(
            "ad_app_open_display_failed",
            provider.analyticsParams + provider.analyticsExtras + mapOf(
                "error_code" to error.code.toString(),
                "error_message" to error.message
            )
        )
        dismissCallback()
    }

    override fun onAdImpression() {
        // Intentional no-op.
    }

    override fun onAdShowedFullScreenContent() {
        Analytics.hub.track("ad_app_open_displayed", provider.analyticsParams + provider.analyticsExtras)
    }
}
