/*
 * Returns the id that AdInfoFetcher reads for one tracker, fetched on the IO dispatcher, or a
 * fixed fallback id when the fetch throws or yields null.
 */
package app.analytics

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdvertisingIdLookup(
    private val tracker: TrackerBase,
    private val context: Context
) {
    suspend fun run(): String {
        return runCatching {
            withContext(Dispatchers.IO) { AdInfoFetcher(tracker, context).run() }
        }.getOrNull()?.id ?: "00000000-0000-0000-0000-000000000000"
    }
}
