package app.ads.appopen

import logging.AppLog
import reload.ReloadBehavior

/**
 * Runs when a shown app-open ad goes away (hidden or failed to display); kind 0 releases the caller
 * waiting on the show.
 */
class AppOpenAdShowCallback(
    val behavior: ReloadBehavior,
    val manager: AppOpenAdManager,
    val key: String,
    val onDismissCallback: () -> Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                AppLog.logger.log("showAd: dismissed $key")
                onDismissCallback()
            }
        }
    }
}
