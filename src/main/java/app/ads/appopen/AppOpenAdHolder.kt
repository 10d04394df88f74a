/*
 * Wraps one MaxAppOpenAd together with the state of its show requests, and reloads the ad after it
 * is dismissed or fails to display. The init block registers the reporting listener for display,
 * request and revenue events, and registers the holder itself for expiration events.
 * AppOpenAdManager.showAd stores a pending callback and a reload behavior here before it calls
 * ad.showAd. When the ad is hidden or fails to display, the holder runs that callback and then
 * starts a new load, unless the behavior is NeverReloadBehavior.
 */
package app.ads.appopen

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.listener.AppOpenAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ralvolia.core.ads.listener.ReportingEetAppOpenAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import reload.ReloadBehavior

class AppOpenAdHolder(
    manager: AppOpenAdManager,
    adUnitId: String,
    screenName: String,
    val ad: MaxAppOpenAd,
    extra: Map<String, String>
) : AppOpenAdListener() {

    /**
     * Receives the ad unit, the screen and the extras, plus the holder itself.
     * AppOpenAdManager.destroyAd clears its adListener before it destroys the ad.
     */
    val listener = ReportingEetAppOpenAdListener(adUnitId, screenName, extra, this)

    var reloadBehavior: ReloadBehavior = DefaultReloadBehavior
    /**
     * Both onAdHidden and onAdDisplayFailed clear this right after invoking it, so one show
     * request runs the callback at most once.
     */
    var pendingShowCallback: AppOpenAdShowCallback? = null
    /**
     * Goes up on each showAd call and back to 0 on hide. For example, two show calls before a
     * dismissal give 2, then 0, while showCount goes from 0 to 1.
     */
    var showRequestCount: Int = 0
    var showCount: Int = 0

    init {
        AppLog.logger.log("init")
        ad.setListener(listener)
        ad.setRequestListener(listener)
        ad.setRevenueListener(listener)
        ad.setExpirationListener(this)
        // On first creation the manager stores the holder only after this constructor returns, so
        // this log does not yet list it.
        manager.logAllAds()
    }

    fun loadAd() {
        AppLog.logger.log("loadAd \n${describeState()}")
        // Loads on an IO coroutine in the process-wide lifecycle scope, so the load is not tied to
        // any single activity.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) { ad.loadAd() }
    }

    fun describeState(): String = "showCount=${showCount} showRequestCount=$showRequestCount reloadBehavior=$reloadBehavior ad=${ad}"

    override fun onAdDisplayed(maxAd: MaxAd) {
        AppLog.logger.log("onAdDisplayed: $maxAd ${describeState()}")
    }

    override fun onAdHidden(maxAd: MaxAd) {
        AppLog.logger.log("onAdHidden: $maxAd ${describeState()}")
        pendingShowCallback?.invoke()
        pendingShowCallback = null
        showRequestCount = 0
        showCount++
        if (reloadBehavior != NeverReloadBehavior) {
            loadAd()
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        AppLog.logger.log("onAdLoaded: $maxAd ${describeState()}")
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        AppLog.logger.log("onAdDisplayFailed: $maxError ${describeState()}")
        pendingShowCallback?.invoke()
        pendingShowCallback = null
        if (reloadBehavior != NeverReloadBehavior) {
            loadAd()
        }
    }

    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        AppLog.logger.log("onAdLoadFailed: $adUnitId $maxError ${describeState()}")
    }

    override fun onExpiredAdReloaded(expiredAd: MaxAd, newAd: MaxAd) {
        AppLog.logger.log("onExpiredAdReloaded: expired=$expiredAd newAd=$newAd ${describeState()}")
    }
}
