/*
 * Keeps one AppOpenAdHolder for each ad unit and screen pair in a concurrent map, and exposes
 * load, show, readiness and destroy operations on it. A single instance is shared, built from the
 * application context. loadAd creates and stores a holder when needed and loads it unless it is
 * already ready. showAd needs a ready ad; without one it runs the dismiss callback at once and
 * requests a load. destroyAd removes the holder and detaches every listener before destroying the
 * ad. This means a pending callback cannot fire after the holder has been removed.
 */
package app.ads.appopen

import android.content.Context
import com.applovin.mediation.ads.MaxAppOpenAd
import logging.AppLog
import singleton.SingletonHolder
import java.util.concurrent.ConcurrentHashMap

class AppOpenAdManager(val context: Context) {
    init {
        AppLog.logger.log("init($context)")
    }

    companion object {
        /**
         * Uses the application context, so the shared instance does not keep whichever activity
         * first asked for it.
         */
        val sharedCache = SingletonHolder<AppOpenAdManager, Context> { AppOpenAdManager(it.applicationContext) }

        /**
         * For example, unit "u1" on screen "splash" gives the key "u1:splash". A colon inside
         * either part could make two pairs produce the same key.
         */
        fun makeKey(adUnitId: String, screenName: String): String = "$adUnitId:$screenName"

        @JvmStatic
        fun AppOpenAdManager.loadAd(
            adUnitId: String,
            screenName: String
        ) {
            AppLog.logger.log("loadAd: $adUnitId, $screenName")
            logAllAds()
            makeKey(adUnitId, screenName)
                .let { key ->
                    (adsByKey[key]
                        ?: AppOpenAdHolder(this, adUnitId, screenName, MaxAppOpenAd(adUnitId, context), emptyMap()))
                        .let { holder ->
                            if (!adsByKey.containsKey(key)) {
                                adsByKey[key] = holder
                            }
                            // A ready ad is left alone, so calling loadAd again does not replace
                            // an ad that is already loaded.
                            if (holder.ad.isReady) {
                                AppLog.logger.log("loadAd: AppOpenAd is already loaded")
                            } else {
                                holder.loadAd()
                            }
                        }
                }
        }

        @JvmStatic
        fun AppOpenAdManager.showAd(
            adUnitId: String,
            screenName: String,
            onDismissCallback: () -> Any
        ) {
            val behavior = DefaultReloadBehavior
            AppLog.logger.log("showAd: $adUnitId, $screenName")
            logAllAds()
            makeKey(adUnitId, screenName)
                .let { key ->
                    (adsByKey[key].takeUnless { null == it || !it.ad.isReady }
                        ?: run {
                            // No ready ad: continue right away and request a new one
                            onDismissCallback()
                            loadAd(adUnitId, screenName)
                            // Returns from showAd itself, not only from run, so the show path
                            // below is skipped.
                            return
                        }).let { holder ->
                        holder
                            .apply {
                                val callback = AppOpenAdShowCallback(behavior, this@showAd, key, onDismissCallback, 0)
                                AppLog.logger.log("showAd \n${describeState()}")
                                pendingShowCallback = callback
                                // Every show sets DefaultReloadBehavior, so the holder reloads
                                // after the ad is dismissed.
                                reloadBehavior = behavior
                                showRequestCount++
                                ad.showAd()
                            }
                    }
                }
        }
    }

    val adsByKey = ConcurrentHashMap<String, AppOpenAdHolder>()

    fun isAdReady(adUnitId: String, screenName: String): Boolean =
        adsByKey[makeKey(adUnitId, screenName)]
            ?.ad
            ?.isReady ?: false

    fun destroyAd(adUnitId: String, screenName: String) {
        AppLog.logger.log("destroy: adUnitId=$adUnitId, screenName=$screenName")
        val key = makeKey(adUnitId, screenName)
        // Removing the holder first means later calls to showAd or isAdReady for this key see no
        // ad.
        val holder = adsByKey.remove(key)
        if (null != holder) {
            holder.ad.apply {
                setListener(null)
                setRequestListener(null)
                setRevenueListener(null)
                setExpirationListener(null)
            }
            // The pending callback is cleared along with the adListener, so a dismissal after
            // destroy does not run the caller's callback.
            holder.listener.adListener = null
            holder.pendingShowCallback = null
            holder.ad.destroy()
        }
        logAllAds()
    }

    fun logAllAds() {
        AppLog.logger.log("currentAppOpenAds:${adsByKey.entries.map { "${it.key} -> " + it.value.describeState() }.joinToString("\n\t", "\n\t")}")
    }
}
