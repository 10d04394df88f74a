/*
 * Checks ReportingEetInterstitialAdListener on a real interstitial, where one object serves as its
 * ad, revenue and request listener. A full load and show must be tracked as six ad_inter events in
 * order, and the loaded event must carry unit, screen and network. The wrapped AdDisplayListener
 * must still get onAdHidden.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import app.ads.listener.AdDisplayListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ralvolia.core.ads.listener.ReportingEetInterstitialAdListener
import app.analytics.awaitTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportingListenerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun interstitialLoadAndImpressionAreTrackedAndForwarded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = trackAdEvents()
        var hidden = false
        val ad = MaxInterstitialAd("inter-unit", activity)
        val listener = ReportingEetInterstitialAdListener(ad.adUnitId, "scanner", adListener = object : AdDisplayListener() {
            override fun onAdHidden(ad: MaxAd) { hidden = true }
        })
        ad.setListener(listener)
        // Without the revenue and request listeners, the ad_impression and ad_inter_requested
        // events would never be tracked.
        ad.setRevenueListener(listener)
        ad.setRequestListener(listener)

        ad.loadAd()
        // Idling delivers the load callbacks, so isReady is true before showAd runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.isReady)
        ad.showAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("ad_inter_requested", "ad_inter_loaded", "ad_inter_displayed", "ad_impression", "ad_inter_impression", "ad_inter_hidden"),
            events().map { it.first },
        )
        // Index 1 is ad_inter_loaded; its parameter text is checked for the unit, screen name and
        // network.
        val loaded = events()[1].second
        assertTrue(listOf("ad_unit_id=inter-unit", "screen_name=scanner", "network_name=AppLovin").all { it in loaded })
        assertTrue(hidden)
    }
}
