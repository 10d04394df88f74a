/*
 * Resolves from the hub's Koin container: kind 0 gives Analytics, any other kind the tracker list.
 */
package app.analytics

internal class ServiceResolver(private val hub: TrackerHub, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> hub.getKoin().get<Analytics>()
        else -> hub.getKoin().get<List<TrackerBase>>()
    }
}
