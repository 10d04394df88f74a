/*
 * Builds the user's identity and device facts and records them as user properties. run first
 * settles a user id, saves it to both preference files and hands it to every tracker. Next it
 * fills a property map with the user class, advertising id, ad-limit flag and emulator, root and
 * SIM checks, and stores it through Analytics.storeProperties. Last, it sends configuration values
 * straight to the trackers through the hub.
 */
package app.analytics

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scottyab.rootbeer.RootBeer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

internal class SessionSetup(
    private val analytics: Analytics,
    private val context: Context
) {
    suspend fun run() {
        val properties = mutableMapOf<String, String?>()
        return kotlinx.coroutines.coroutineScope {
            // A saved user_id is reused; otherwise the first tracker that creates a session id
            // supplies it, with a random UUID as the last resort, so the id stays stable once
            // written.
            val sessionId = analytics.getProperty("user_id", null) ?: TrackerHub.trackers
                .firstNotNullOfOrNull { t -> t.createSessionId(context) }
            ?: UUID.randomUUID().toString()
            // Written to both files so getProperty returns this id whichever file it finds it in
            // first.
            analytics.analyticsPrefs.edit().putString("user_id", sessionId).apply()
            analytics.defaultPrefs.edit().putString("user_id", sessionId).apply()
            TrackerHub.trackers.forEach { it.setUserId(sessionId) }
            // A stored non-empty value other than the fallback string is kept. Otherwise the
            // lambda ignores the tracker and returns today's yyyyMMdd text, so any tracker at all
            // gives the date and an empty list gives the fallback.
            properties["user_class"] = (
                analytics.getProperty("user_class", null)?.takeIf { it.isNotEmpty() && it != "19700101" }
                    ?: TrackerHub.trackers.firstNotNullOfOrNull {
                        runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) }.getOrNull() ?: "19700101"
                    }
                    ?: "19700101"
                )
            // A real stored id is kept; else AdvertisingIdLookup never returns null, so only the
            // first tracker is ever asked.
            properties["advertising_id"] = analytics.getProperty("advertising_id", null)
                ?.takeIf { it.isNotEmpty() && it != "00000000-0000-0000-0000-000000000000" }
                ?: TrackerHub.trackers.firstNotNullOfOrNull {
                    withContext(Dispatchers.IO) { AdvertisingIdLookup(it, context).run() }
                }
                ?: "00000000-0000-0000-0000-000000000000"
            // The first non-null answer from AdTrackingLimitCheck becomes the flag's text; if all
            // answers are null or a check throws, the property is an empty string.
            properties["is_limited_ad_tracking"] = runCatching {
                TrackerHub.trackers.firstNotNullOfOrNull {
                    withContext(Dispatchers.IO) { AdTrackingLimitCheck(it, context).check() }
                }
            }.getOrNull()?.toString() ?: ""
            properties["is_emulator"] = isEmulator().toString()
            // A root check that throws counts as not rooted.
            properties["is_rooted_device"] = runCatching { RootBeer(context).isRooted() }.getOrDefault(false).toString()
            // True only when a TelephonyManager exists and its SIM state is ready; a missing
            // service fails checkNotNull and reads as false.
            properties["is_sim_supported"] = runCatching { checkNotNull(ContextCompat.getSystemService(context, TelephonyManager::class.java)).simState == TelephonyManager.SIM_STATE_READY }.getOrDefault(false).toString()
            Analytics.storeProperties(analytics, properties)
            // Runs after the stored properties so a failure reading the configuration cannot undo
            // them; these values go only to trackers, not to preferences.
            runCatching {
                val configuration = context.resources.configuration
                Analytics.hub.setUserProperty("locales", configuration.locales.toLanguageTags())
                Analytics.hub.setUserProperty("navigation", configuration.navigation.toString())
                Analytics.hub.setUserProperty("orientation", configuration.orientation.toString())
                Analytics.hub.setUserProperty("uiMode", configuration.uiMode.toString())
            }
        }
    }

    /**
     * True when any one Build field matches an emulator marker, except BRAND and DEVICE, which
     * must both start with generic.
     */
    private fun isEmulator(): Boolean {
        return android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic") ||
                android.os.Build.FINGERPRINT.startsWith("generic") ||
                android.os.Build.FINGERPRINT.startsWith("unknown") ||
                android.os.Build.HARDWARE.contains("goldfish") ||
                android.os.Build.HARDWARE.contains("ranchu") ||
                android.os.Build.MODEL.contains("google_sdk") ||
                android.os.Build.MODEL.contains("Emulator") ||
                android.os.Build.MODEL.contains("Android SDK built for x86") ||
                android.os.Build.MANUFACTURER.contains("Genymotion") ||
                android.os.Build.PRODUCT.contains("sdk_google") ||
                android.os.Build.PRODUCT.contains("google_sdk") ||
                android.os.Build.PRODUCT.contains("sdk") ||
                android.os.Build.PRODUCT.contains("sdk_x86") ||
                android.os.Build.PRODUCT.contains("sdk_gphone64_arm64") ||
                android.os.Build.PRODUCT.contains("vbox86p") ||
                android.os.Build.PRODUCT.contains("emulator") ||
                android.os.Build.PRODUCT.contains("simulator")
    }
}
