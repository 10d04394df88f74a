package app.ads

import org.robolectric.shadows.ShadowLog

/** A reader of the ad events tracked (through the app's analytics, logged as "FA") since this call. */
fun trackAdEvents(): () -> List<Pair<String, String>> {
    val before = ShadowLog.getLogsForTag("FA").size
    return {
        ShadowLog.getLogsForTag("FA").drop(before).mapNotNull { log ->
            Regex("Logging event: name=(ad_\\w+)").find(log.msg)?.let { it.groupValues[1] to log.msg }
        }
    }
}
