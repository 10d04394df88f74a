/*
 * Asks the advertising ID service on the IO dispatcher whether the user limits ad tracking, and
 * answers false when no info comes back or the lookup throws.
 */
package app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdTrackingLimitCheck(
    val tracker: TrackerBase,
    val appContext: Context
) {
    private suspend fun fetchAdInfo() = withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(appContext) }

    suspend fun check(): Boolean {
        return try {
            fetchAdInfo()
                ?.isLimitAdTrackingEnabled == true
        } catch (_: Throwable) {
            false
        }
    }
}
