/*
 * Forwards events, user properties and errors to the tracker list that Analytics resolves from
 * Koin. Event names and param keys are cut to 40 characters and String values to 100.
 */
package app.analytics

import org.koin.core.component.KoinComponent

class TrackerHub : KoinComponent {
    fun track(name: String, params: Map<String, Any?>) {
        trackers.forEach { it.logEvent(name.take(40), params.sanitizeParams()) }
    }

    fun trackWith(name: String, block: MutableMap<String, Any?>.() -> Unit) {
        track(name, buildMap(block))
    }

    fun setUserProperty(name: String, value: String) {
        trackers.forEach { it.setUserProperty(name, value) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val trackers: List<TrackerBase> get() = Analytics.trackers as List<TrackerBase>

        /**
         * Other value types pass unchanged; keys that share their first 40 characters collide and
         * only the last survives.
         */
        fun Map<String, Any?>.sanitizeParams(): Map<String, Any?> =
            mapValues { it.value?.let { v -> if (v is String) v.take(100) else v } }.mapKeys { it.key.take(40) }
        fun reportError(error: Throwable) {
            trackers.forEach { it.logError(error, emptyMap()) }
        }
    }
}
