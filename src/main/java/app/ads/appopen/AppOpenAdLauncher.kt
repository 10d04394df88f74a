/*
 * Serves as a no-argument function object whose result depends on kind. APP_AD_LAUNCHER returns
 * the shared AppOpenAdManager for the activity. Any other kind sends the user on to the activity's
 * destination intent and closes the activity.
 */
package app.ads.appopen

import com.ralvolia.core.ads.activity.AppOpenAdActivity
import logging.AppLog
import util.recheckIntentFilter

class AppOpenAdLauncher(private val activity: AppOpenAdActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            APP_AD_LAUNCHER -> {
                AppOpenAdManager.sharedCache.getInstance(activity)
            }
            else -> {
                AppLog.logger.log("onCreate: AppOpenAd hidden")
                val intent = activity.extraDestinationIntent
                intent.recheckIntentFilter()
                activity.startActivity(intent)
                // Set before finish so the activity records that it must not launch again.
                activity.launchAllowed = false
                activity.finish()
            }
        }

    companion object {
        const val APP_AD_LAUNCHER = 0
        const val APP_INTENT_LAUNCHER = 1
    }
}
