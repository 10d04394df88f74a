/*
 * Decides at startup what an AppOpenAdActivity does. If no ad is ready, it waits 400 ms and
 * forwards to the destination intent. If an ad is ready, it waits 1200 ms and shows the ad. In
 * that case the APP_INTENT_LAUNCHER is passed as the dismiss callback, so the forward happens
 * after the ad closes, fails to display, or is no longer ready.
 */
package app.ads.appopen

import com.ralvolia.core.ads.activity.AppOpenAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AppLog
import util.recheckIntentFilter

class AppOpenAdShowCoroutine(val activity: AppOpenAdActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ads = activity.appOpenAdManager.value
        if (!ads.isAdReady(activity.extraAdUnitId, activity.extraScreenName)) {
            AppLog.logger.log("onCreate: AppOpenAd is not loaded")
            delay(400)
            val intent = activity.extraDestinationIntent
            intent.recheckIntentFilter()
            activity.startActivity(intent)
            activity.launchAllowed = false
            activity.finish()
        } else {
            AppLog.logger.log("onCreate: AppOpenAd is loaded")
            // The ad's readiness is checked again inside showAd after this wait, and that call
            // falls back to the launcher if the ad stopped being ready.
            delay(1200)
            with(AppOpenAdManager) {
                activity.appOpenAdManager.value.showAd(
                    activity.extraAdUnitId,
                    activity.extraScreenName,
                    AppOpenAdLauncher(activity, AppOpenAdLauncher.APP_INTENT_LAUNCHER)
                )
            }
        }
    }
}
