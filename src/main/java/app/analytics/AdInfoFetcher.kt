package app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

// Blocking: the caller runs it off the main thread. The tracker keeps the info once it is fetched.
internal class AdInfoFetcher(private val tracker: TrackerBase, private val context: Context) {
    fun run(): AdvertisingIdClient.Info? =
        tracker.adInfo ?: AdvertisingIdClient.getAdvertisingIdInfo(context).also { tracker.adInfo = it }
}
