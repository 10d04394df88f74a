package app.ads

import android.app.Application
import app.ads.welcome.AdSource
import app.bitmap.ProviderTask

/**
 * The start screen's full-screen ad: [load] keeps the first of [adSources] that delivers an ad in [ad]
 * until it is shown or destroyed. [isLoading] is set while a load runs.
 */
class WelcomeAdController(val adSources: List<AdSource>) {
    var isLoading = false
    var ad: AdSource? = null

    /** Loads an ad unless one is ready or loading; [then] runs once the attempt is over, on every path. */
    suspend fun load(application: Application, then: () -> Unit) {
        LoadAdTask(this, application, ProviderTask(then, 14))()
    }

    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
