/*
 * Sends the app's tracking calls to Firebase. User properties, the user id and events go to
 * Firebase Analytics, and exceptions go to Crashlytics. A screen is logged as a screen_view event.
 * Event parameters are converted into a Bundle whose values Firebase can take.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.TrackerBase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/** Release builds' tracker: events and user properties go to Firebase Analytics, errors to Crashlytics. */
class FirebaseAnalyticsTracker : TrackerBase() {
    override fun setUserProperties(properties: Map<String, Any?>) {
        // Each value is sent as its text, and a null value is passed on as null.
        properties.forEach { (name, value) -> setUserProperty(name, value?.toString()) }
    }

    override fun setUserProperty(name: String, value: String?) = Firebase.analytics.setUserProperty(name, value)

    override fun setUserId(userId: String?) = Firebase.analytics.setUserId(userId)

    override fun setScreen(screen: String, screenClass: String?) =
        Firebase.analytics.logEvent("screen_view", bundleOf("screen_name" to screen, "screen_class" to screenClass))

    override fun logEvent(eventName: String, params: Map<String, Any?>?) =
        Firebase.analytics.logEvent(eventName, params?.toBundle())

    /**
     * Only the exception is recorded; the params are not sent to Crashlytics.
     */
    override fun logError(exception: Throwable, params: Map<String, Any?>?) =
        FirebaseCrashlytics.getInstance().recordException(exception)

    // Firebase takes strings, numbers and booleans as parameter values; anything else is sent as its text.
    private fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*map { (key, value) ->
        key to when (value) {
            // Ints widen to Long and Floats to Double, so 3 goes as 3L and 1.5f as 1.5. Any other
            // type, such as a List, is sent as its toString text.
            null, is String, is Long, is Double, is Boolean -> value
            is Int -> value.toLong()
            is Float -> value.toDouble()
            else -> value.toString()
        }
    }.toTypedArray())
}
