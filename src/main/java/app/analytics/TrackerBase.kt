package app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import component.CoroutineScopeOwner
import dependency.DependencyHolder
import java.util.UUID

abstract class TrackerBase(): CoroutineScopeOwner {
    /**
     * This is a getter, so the context is fetched from DependencyHolder on every access rather
     * than stored once.
     */
    final override val coroutineContext get() = DependencyHolder.instance()
    /**
     * The default ignores both arguments and returns a fresh random UUID on every call.
     */
    open fun createSessionId(context: Context, sessionConfig: SessionConfig): String {
        return UUID.randomUUID().toString()
    }
    abstract fun setUserProperties(properties: Map<String, Any?>)
    abstract fun setUserProperty(name: String, value: String?)
    abstract fun setUserId(userId: String?)
    abstract fun setScreen(screen: String, screenClass: String?)
    abstract fun logEvent(eventName: String, params: Map<String, Any?>?)
    abstract fun logError(exception: Throwable, params: Map<String, Any?>?)

    var adInfo: AdvertisingIdClient.Info? = null

    /**
     * Reports not limited unless a subclass overrides it.
     */
    open fun isAdTrackingLimited(context: Context): Boolean {
        return false
    }

    open suspend fun loadAdInfo(): Any? = null
}
