/*
 * Turns an Adjust attribution into a map of string signals and sends it to analytics. It checks
 * the attribution fields for "youtube" and parses the fbInstallReferrer JSON. It then waits for
 * the install-referrer connection to deliver a base map and adds the installer package, the
 * attribution fields, cost data and the parsed referrer pairs. The referrer_parsed preference
 * separates the first run from later ones. The first run stores filtered properties and tracks
 * install events, and each later call tracks an attribution details change.
 */
package signals

import com.adjust.sdk.AdjustAttribution
import connection.ConnectionStateListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import logging.AppLog
import org.json.JSONObject
import preferences.prefs
import app.analytics.Analytics
import app.analytics.TrackerHub

internal class AttributionSignalsHandler(
    private val manager: SignalsManager,
    private val scope: CoroutineScope
) {
    suspend operator fun
    invoke(attribution: AdjustAttribution) {
        AppLog.d("collectSignals: attribution changed")
        attribution.run {
            // This is true when any of the six fields, lowercased, contains "youtube". Null fields
            // never match, so a network of "YouTube Ads" gives true.
            val youtubeAttribution =
                with(manager) {
                    listOf(adgroup, campaign, clickLabel, creative, network, trackerName)
                }.any { it?.lowercase()?.contains("youtube") == true }

            // This is null when the referrer is null or empty. For example, {"a":1} becomes fb_a=1
            // plus utm_source=facebook. A parse error is reported and also gives null.
            val facebookAttribution =
                runCatching {
                    fbInstallReferrer
                        .takeIf { it.isNullOrEmpty() == false }
                        ?.let {
                            val json = JSONObject(it)
                            val fbAttribution = LinkedHashMap<String, String>()

                            json.keys().forEach {
                                fbAttribution["fb_$it"] = json.get(it).toString()
                            }
                            fbAttribution.apply {
                                put("utm_source", "facebook")
                            }
                        }
                }.onFailure {
                    TrackerHub.reportError(RuntimeException("facebook attribution error", it))
                }.getOrNull()

            // wait for the referrer connection to deliver its signals
            val referrerResult = CompletableDeferred<Map<String, String>>()
            // The deferred is handed to the listener, and await suspends until something completes
            // it, so nothing below runs without the base map.
            manager.referrerConnector.client.startConnection(ConnectionStateListener(5, manager.referrerConnector, referrerResult))
            val signals =
                referrerResult.await()
                    .toMutableMap()
                    .apply { AppLog.d("collectSignals: install_version=${this["install_version"]}") }

            // A failed lookup gives null, and then installer_package is simply left out.
            val installerPackage =
                runCatching {
                    manager.application.packageManager.getInstallerPackageName(manager.application.packageName)
                }.getOrNull()
                    .also { installerPackage ->
                        installerPackage?.let {
                            signals["installer_package"] = it
                        }
                    }.apply {
                        AppLog.d("collectSignals: installer_package=$this")
                    }

            // These attribution keys overwrite any keys of the same name from the referrer map.
            signals["attribution_ad_group"] = adgroup
            signals["attribution_campaign"] = campaign
            signals["attribution_click_label"] = clickLabel
            signals["attribution_creative"] = creative
            signals["attribution_network"] = network
            signals["attribution_tracker_name"] = trackerName
            signals["attribution_youtube"] = youtubeAttribution.toString()

            costType?.let { signals["cost_type"] = it }
            costAmount?.let { signals["cost_amount"] = it.toString() }
            costCurrency?.let { signals["cost_currency"] = it }

            // The parsed referrer pairs go in last, so their utm_source replaces any earlier
            // value.
            facebookAttribution?.let { signals.putAll(it) }

            AppLog.d("collectSignals: attribution=$signals")
            with(manager) {
                // The flag is set only at the end of the else branch, after every first-run event
                // has been tracked.
                val isReferrerParsed = application.prefs().get("referrer_parsed", false)
                if (isReferrerParsed) {
                    Analytics.hub.track("adjust_attribution_details_changes", signals)
                } else {
                    // Only keys starting with utm_, campaign_ or attribution_, plus
                    // install_version and installer_package, are stored. The fb_ and cost keys are
                    // left out.
                    val utm =
                        signals.filter {
                            it.key.startsWith("utm_") ||
                                it.key.startsWith("campaign_") ||
                                it.key.startsWith("attribution_") ||
                                it.key == "install_version" ||
                                it.key == "installer_package"
                        }
                    Analytics.storeProperties(Analytics.analytics, utm)

                    // log preferred source if it's not true
                    if (!youtubeAttribution) {
                        val analytics = Analytics.analytics
                        val analyticsPreferences = analytics.analyticsPrefs
                        // The preferred_source flag in the analytics preferences lets this event
                        // fire at most once.
                        if (!analyticsPreferences.getBoolean("preferred_source", false)) {
                            analyticsPreferences.edit().putBoolean("preferred_source", true).apply()
                            analytics.logEvent("preferred_source", signals)
                        }
                    }

                    /*install attribution*/
                    val facebookInstall = signals.any { it.key.startsWith("utm") && it.value.contains("facebook", true) }
                    if (facebookInstall) {
                        Analytics.hub.track("facebook_install", signals)
                    }
                    Analytics.hub.track("referrer_parsed", signals)
                    application.prefs().put("referrer_parsed", true)
                }
            }
        }
    }
}
