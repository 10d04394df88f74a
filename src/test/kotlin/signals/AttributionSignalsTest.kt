/*
 * Starts the app's startup initializers through the InitializationProvider, then checks the Adjust
 * config they build and what an attribution change leaves behind. Work that finishes in posted
 * tasks or on other threads is awaited through waitFor. The attribution listener is fired by hand
 * with a network and a campaign. Both values are then expected in the analytics prefs, and a
 * referrer_parsed event must be tracked before the matching flag is checked.
 */
package signals

import android.app.Application
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.ralvolia.core.trackedEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.prefs

@RunWith(RobolectricTestRunner::class)
class AttributionSignalsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    /**
     * Idles the main looper and polls up to 500 times, 10 ms apart, which is about five seconds.
     * It returns the first non-null value or throws an AssertionError.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun adjustAttributionIsStoredOnFirstRun() {
        app.prefs().put("user_id", "user-1")
        // the manifest's startup provider runs its initializers, SignalsInitializer among them
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        // A config whose context is not this application counts as not there yet, so polling goes
        // on until the initializer has built one for it.
        val config = waitFor { Adjust.getConfig()?.takeIf { it.context === app } }
        // Adjust knows the user by the app's user id (the session setup may have replaced the one set above)
        assertEquals(app.prefs().get("user_id", ""), config.externalDeviceId)
        config.onAttributionChangedListener.onAttributionChanged(AdjustAttribution().apply {
            network = "Facebook Installs"
            campaign = "spring"
        })

        val stored = waitFor { Analytics.analytics.analyticsPrefs.getString("attribution_network", null) }
        assertEquals("Facebook Installs", stored)
        assertEquals("spring", Analytics.analytics.analyticsPrefs.getString("attribution_campaign", null))
        // The tracked event marks that the referrer handling has finished, so the flag is read
        // only after that.
        waitFor { trackedEvents().firstOrNull { it.startsWith("referrer_parsed ") } }
        assertTrue(app.prefs().get("referrer_parsed", false))
    }
}
