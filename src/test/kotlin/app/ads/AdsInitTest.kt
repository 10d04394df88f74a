/*
 * Robolectric test of the ad startup. It resets AdsInitializer's process-wide flags, queues a
 * counting listener, initializes from the application and then resumes an activity. It checks that
 * the listener ran once, AppLovin reports initialized, and both the listener queue and the
 * lifecycle callbacks are cleared. A second activity must not run the listener again.
 */
package app.ads

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.ads.startup.AdsInitializer
import com.applovin.sdk.AppLovinSdk
import java.lang.ref.SoftReference
import app.analytics.awaitTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsInitTest {
    /**
     * Stopping Koin after each test lets the next test start its own Koin context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun consentThenSdkStartRunsTheQueuedListenerOnce() {
        // The process-wide state starts over, as in a fresh process.
        AdsInitializer.setupStarted.set(false)
        AdsInitializer.isInitialized.set(false)
        AdsInitializer.lifecycleCallbacks = null
        var runs = 0
        val listener: () -> Unit = { runs++ }
        AdsInitializer.initializedListeners.add(SoftReference(listener))

        AdsInitializer.initialize(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        awaitTrue { AdsInitializer.isInitialized.get() }

        assertEquals(1, runs)
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized)
        assertTrue(AdsInitializer.initializedListeners.isEmpty())
        assertNull(AdsInitializer.lifecycleCallbacks)
        // A later resume does not start the SDKs again.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(1, runs)
    }
}
