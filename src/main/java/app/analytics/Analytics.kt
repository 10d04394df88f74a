/*
 * Keeps user properties in a package-named preferences file and sends events and properties to
 * every tracker in TrackerHub.trackers. Creating an instance launches SessionSetup on the process
 * lifecycle scope. The companion resolves the shared Analytics and the tracker list lazily from
 * Koin through ServiceResolver. Event names are cut to 40 characters and property names are
 * limited to 24, and overlong names throw in debuggable builds.
 */
package app.analytics

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.analytics.TrackerHub.Companion.sanitizeParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppInfo

class Analytics(context: Context) {
    val analyticsPrefs =
        context.getSharedPreferences("${context.packageName}.analytics", Context.MODE_PRIVATE)
    val defaultPrefs =
        PreferenceManager.getDefaultSharedPreferences(context)
    private val debug = AppInfo.isDebuggable(context)

    init {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) { SessionSetup(this@Analytics, context).run() }
    }

    // First id any tracker returns; trackers that fail are skipped.
    suspend fun fetchId(): String? {
        for (tracker in TrackerHub.trackers) {
            val id = runCatching { tracker.fetchId() }.getOrNull()
            if (id != null) return id
        }
        return null
    }

    /**
     * Default preferences win; the caller's default applies only when neither file holds the key.
     */
    fun getProperty(key: String, default: String?): String? = defaultPrefs.getString(key, null) ?: analyticsPrefs.getString(key, default)

    fun logEvent(name: String, params: Map<String, Any?>) {
        // A 45-character name throws only when debuggable; otherwise it is cut to 40 characters
        // and sent.
        if (name.length > 40 && debug) throw IllegalArgumentException("Event name length exceeds 40 characters")
        TrackerHub.trackers.forEach { it.logEvent(name.take(40), params.sanitizeParams()) }
    }

    fun logEventWith(name: String, block: MutableMap<String, Any?>.() -> Unit) {
        logEvent(name, buildMap(block))
    }

    companion object {
        val hub = TrackerHub()
        /**
         * Both resolve once, on first access, so Koin must already provide Analytics and
         * List<TrackerBase>.
         */
        val analytics: Analytics by lazy { ServiceResolver(hub, 0)() as Analytics }
        val trackers by lazy(ServiceResolver(hub, 1))

        fun isTrackingAvailable(context: Context) = TrackerHub.trackers.any { it.isAdTrackingLimited(context) }

        /**
         * Turns eight characters into dashed form, e.g. 12345678 becomes 1234-56-78; shorter input
         * makes substring throw and yields null.
         */
        fun formatDate(date: String): String? =
            runCatching { "${date.substring(0, 4)}-${date.substring(4, 6)}-${date.substring(6, 8)}" }.getOrNull()

        /**
         * Names over 24 characters are not saved, yet the whole map, long names included, still
         * reaches every tracker.
         */
        fun storeProperties(analytics: Analytics, properties: Map<String, String?>) {
            properties.forEach { (name, value) ->
                if (name.length <= 24) analytics.analyticsPrefs.edit().putString(name, value).apply()
                else if (analytics.debug) throw IllegalArgumentException("User Property name [$name] length exceeds 24 characters")
            }
            TrackerHub.trackers.forEach { it.setUserProperties(properties) }
        }

        /**
         * Unlike storeProperties, an overlong name here reaches no tracker.
         */
        fun storeProperty(analytics: Analytics, name: String, value: String) {
            if (name.length <= 24) {
                analytics.analyticsPrefs.edit().putString(name, value).apply()
                TrackerHub.trackers.forEach { it.setUserProperty(name, value) }
            } else if (analytics.debug) throw IllegalArgumentException("User Property name [$name] length exceeds 24 characters")
        }
    }
}
