/*
 * Loads one ad into the shared WelcomeAdController unless a guard stops it: no network, an
 * uninitialized AppLovin SDK, a load already running, or an ad already held each just invoke the
 * callback and return. Otherwise it sets isLoading, moves to the main dispatcher and tries the
 * controller's ad sources in order. The first source that loads is stored in state.ad. Whether or
 * not one loaded, a LambdaTask that wraps the state and callback is invoked last.
 */
package app.ads

import android.app.Application
import app.bitmap.LambdaTask
import app.bitmap.ProviderTask
import logging.AppLog
import app.ads.welcome.AdSource
import network.isNetworkConnected
import com.applovin.sdk.AppLovinSdk
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAdTask(
    private val state: WelcomeAdController,
    private val application: Application,
    private val callback: ProviderTask
) {
    suspend operator fun invoke() {
        val log = AppLog.logger
        log.info("loadAd: ")

        if (!isNetworkConnected(application)) {
            callback(); return
        }

        if (!AppLovinSdk.getInstance(application).isInitialized) {
            log.info("loadAd: sdk not initialized")
            callback(); return
        }

        if (state.isLoading) {
            // already loading
            log.info("loadAd: ad is loading")
            callback(); return
        }

        if (state.ad != null) {
            log.info("loadAd: ad is ready")
            callback(); return
        }

        // The flag is set before the suspending main-thread switch, so any invocation that reaches
        // the isLoading check afterwards returns early instead of starting a second load.
        state.isLoading = true
        val loadCallback = LambdaTask(2, state, callback)
        withContext(Dispatchers.Main) {
            val adSources = state.adSources
            log.info("loadAdInternal: adSources=[${adSources.joinToString { it::class.java.simpleName }}]")
            // The first ad source that loads without throwing wins, even without a positive bid
            var best: Pair<AdSource, Double?>? = null
            for (adSource in adSources) {
                var bid: Double? = null
                try {
                    // suspendCoroutine turns the source's callback-style load into a suspending
                    // call; a bid of 0.0 or less becomes null (0.0 → null, 1.5 → 1.5), and an
                    // error thrown or resumed here goes to the catch and skips to the next source.
                    bid = suspendCoroutine<Double> { adSource.load(application, it) }.takeIf { it > 0.0 }
                } catch (e: Throwable) {
                    log.warn(e, "loadAdInternal: adSource=${adSource::class.simpleName}")
                    continue
                }
                log.debug("loadAdInternal: adSource=${adSource::class.simpleName}, bid=${bid}")
                best = Pair(adSource, bid)
                break
            }
            // Both branches invoke loadCallback; only a successful source changes state.ad, so if
            // every source fails it stays null.
            best?.let {
                log.info("loadAdInternal: ad loaded, adSource=${it.first.javaClass.simpleName}, bid=${it.second}")
                state.ad = it.first
                loadCallback()
            } ?: run {
                log.info("loadAdInternal: no ad loaded")
                loadCallback()
            }
        }
    }

}
