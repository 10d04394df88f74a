/*
 * Runs the app's real start with terms already accepted and checks the welcome app-open ad. It
 * resets AdsInitializer's flags and lifecycle callbacks before initializing again for this
 * application. It then builds AppStartActivity and waits for it to start ScannerMainActivity. By
 * then the ad must have been requested, loaded, displayed and hidden under the welcome screen
 * name. The initializer must be done, with no waiting listeners, the held ad must be released and
 * the start screen must be finishing.
 */
package app.ads

import ads.Ad
import android.app.Application
import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.ads.startup.AdsInitializer
import app.analytics.awaitTrue
import com.ralvolia.qrscanner.app.AppStartActivity
import easy.launcher.qrscanner.ScannerMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeAdTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun withTermsAcceptedTheWelcomeAdIsShownAndDismissedBeforeTheMainScreen() {
        // commit() writes synchronously, so the accepted flag is in place before AppStartActivity
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("terms_accepted", true).commit()
        // As in a fresh process: the ads start over with this application's consent callbacks.
        AdsInitializer.setupStarted.set(false)
        AdsInitializer.isInitialized.set(false)
        // Callbacks left from an earlier initialize are unregistered, so they do not also react to
        // this test's activities.
        AdsInitializer.lifecycleCallbacks?.let(application::unregisterActivityLifecycleCallbacks)
        AdsInitializer.lifecycleCallbacks = null
        AdsInitializer.initialize(application)
        val events = trackAdEvents()

        val start = Robolectric.buildActivity(AppStartActivity::class.java).setup()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each poll keeps it in next for the
        // check against the main activity's class name.
        awaitTrue { next = shadowOf(start.get()).nextStartedActivity; next?.component?.className == ScannerMainActivity::class.java.name }

        assertTrue(AdsInitializer.isInitialized.get())
        // All listeners waiting for initialization have been called and cleared.
        assertTrue(AdsInitializer.initializedListeners.isEmpty())
        assertEquals(
            listOf("ad_app_open_requested", "ad_app_open_loaded", "ad_app_open_displayed", "ad_app_open_hidden"),
            events().map { it.first },
        )
        assertTrue("screen_name=welcome" in events().last().second)
        // The app-open ad held in Ad.Data is released once it has been hidden.
        assertNull(Ad.Data.getInstance().appOpenAd?.ad)
        assertTrue(start.get().isFinishing)
    }
}
