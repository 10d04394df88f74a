/*
 * Defines the calls every analytics tracker implements for user data, screens, events and errors,
 * and gives overridable defaults that report nothing: no ad limit, no ad info, no id.
 */
package app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import dependency.DependencyHolder
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

abstract class TrackerBase(): CoroutineScope {
    /**
     * A getter, so each access returns whatever DependencyHolder.instance() gives at that moment.
     */
    final override val coroutineContext get() = DependencyHolder.instance()
    open fun createSessionId(context: Context): String {
        // Each call yields a new random UUID, and the context is unused.
        return UUID.randomUUID().toString()
    }
    abstract fun setUserProperties(properties: Map<String, Any?>)
    abstract fun setUserProperty(name: String, value: String?)
    abstract fun setUserId(userId: String?)
    abstract fun setScreen(screen: String, screenClass: String?)
    abstract fun logEvent(eventName: String, params: Map<String, Any?>?)
    abstract fun logError(exception: Throwable, params: Map<String, Any?>?)

    var adInfo: AdvertisingIdClient.Info? = null

    open fun isAdTrackingLimited(context: Context): Boolean {
        return false
    }

    open suspend fun loadAdInfo(): Any? = null

    // The tracker's own id for this installation, if it has one.
    open suspend fun fetchId(): String? = null
}
