package app.ads

import android.content.Context
import app.analytics.startAnalyticsKoin
import org.robolectric.shadows.ShadowLog

/** Starts the analytics graph (unless the app did) and returns a reader of the ad events tracked since. */
fun trackAdEvents(context: Context): () -> List<Pair<String, String>> {
    startAnalyticsKoin(context)
    val before = ShadowLog.getLogsForTag("FA").size
    return {
        ShadowLog.getLogsForTag("FA").drop(before).mapNotNull { log ->
            Regex("Logging event: name=(ad_\\w+)").find(log.msg)?.let { it.groupValues[1] to log.msg }
        }
    }
}
