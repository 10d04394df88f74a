package app.ads

import app.analytics.TrackerBase
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** Records the events the app tracks; one instance, since the app keeps its tracker list once resolved. */
object RecordingTracker : TrackerBase() {
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    override fun setUserProperties(properties: Map<String, Any?>) {}
    override fun setUserProperty(name: String, value: String?) {}
    override fun setUserId(userId: String?) {}
    override fun setScreen(screen: String, screenClass: String?) {}
    override fun logEvent(eventName: String, params: Map<String, Any?>?) { events += eventName to params.orEmpty() }
    override fun logError(exception: Throwable, params: Map<String, Any?>?) {}

    fun names() = events.map { it.first }

    /** Starts Koin with this tracker unless the app started it, and forgets earlier events. */
    fun install(): RecordingTracker {
        if (GlobalContext.getOrNull() == null) startKoin { modules(module { single<List<TrackerBase>> { listOf(RecordingTracker) } }) }
        events.clear()
        return this
    }
}
