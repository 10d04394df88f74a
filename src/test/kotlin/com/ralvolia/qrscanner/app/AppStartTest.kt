package com.ralvolia.qrscanner.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.Analytics
import app.analytics.firebaseLog
import com.adjust.sdk.Adjust
import com.braze.Braze
import com.google.firebase.messaging.RemoteMessage
import com.ralvolia.core.config.freshWorkManager
import com.ralvolia.core.push.fcm.MessagingService
import java.time.Duration
import start.createManifestProviders
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.analytics.awaitTrue
import com.ralvolia.core.iap.ui.PremiumBottomSheetDialog
import easy.launcher.qrscanner.ScannerMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The app's own start from the launcher, with the ad and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After fun tearDown() = stopKoin()

    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        awaitTrue { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Delivers [resultCode] of the screen started by [start] back to it, as Android does when that screen ends. */
    private fun returnTo(start: ActivityController<AppStartActivity>, intent: Intent, resultCode: Int) {
        start.pause().stop()
        shadowOf(start.get()).receiveResult(intent, resultCode, null)
        start.restart().start().resume()
    }

    /** WorkManager reads the device's clock (instrumented), so that an hour of the host's time passes for its delays. */
    @Test
    @Config(instrumentedPackages = ["androidx.work"])
    fun firstStartShowsTermsThenThePaywallThenTheMainScreenAndSetsUpPushAndAttribution() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        freshWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        createManifestProviders()
        val start = Robolectric.buildActivity(AppStartActivity::class.java).setup()
        val welcomeIntent = started(start.get())
        assertEquals(WelcomeActivity::class.java.name, welcomeIntent.component!!.className)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup().get()
        assertEquals(welcome.getString(R.string.welcome_title), welcome.supportActionBar!!.title)
        val links = (welcome.findViewById<android.widget.TextView>(R.id.text_privacy_policy).text as android.text.Spanned)
            .let { it.getSpans(0, it.length, android.text.style.URLSpan::class.java) }.map { it.url }
        assertEquals(listOf("https://legal.example/terms.html", "https://legal.example/privacy.html"), links)
        welcome.findViewById<android.view.View>(R.id.button_agree).performClick()
        assertTrue(welcome.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        assertTrue(prefs.getBoolean("terms_accepted", false))
        // A later process start gives Braze's set-up its short delay.
        assertTrue(prefs.getBoolean("welcome.completed", false))

        // Terms accepted, premium not bought: the paywall is offered; closing it goes on to the main screen.
        returnTo(start, welcomeIntent, Activity.RESULT_OK)
        val paywallIntent = started(start.get())
        assertEquals(PremiumBottomSheetDialog::class.java.name, paywallIntent.component!!.className)
        returnTo(start, paywallIntent, Activity.RESULT_CANCELED)
        var main = started(start.get())
        while (main.component!!.className != ScannerMainActivity::class.java.name) main = started(start.get())
        assertTrue(main.getBooleanExtra("include_settings", false))
        assertTrue(start.get().isFinishing)

        // The process start began Adjust (SignalsManager).
        awaitTrue { Adjust.getConfig()?.context === app }
        // Braze's set-up was queued at the process start (WorkManager's queue is serial: this read follows it).
        val work = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("BrazeInitWorker").get().single().state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        awaitTrue { work.getWorkInfosForUniqueWork("BrazeInitWorker").get().single().state == WorkInfo.State.SUCCEEDED }
        assertEquals(Analytics.analytics.getProperty("user_id", null), Braze.getInstance(app).currentUser!!.userId)
        // A Braze push handed to the app's messaging service is tracked.
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("_ab" to "true", "cid" to "campaign-1", "t" to "Hi")))
        assertTrue(Regex("name=braze_notification_received, params=.*campaign_id=campaign-1").containsMatchIn(firebaseLog()))
    }

    @Test
    fun leavingTheTermsClosesTheApp() {
        val start = Robolectric.buildActivity(AppStartActivity::class.java).setup()
        val welcomeIntent = started(start.get())
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup()
        welcome.get().onBackPressedDispatcher.onBackPressed()
        assertFalse(welcome.get().isFinishing)
        welcome.get().finish()
        returnTo(start, welcomeIntent, shadowOf(welcome.get()).resultCode)
        assertTrue(start.get().isFinishing)
    }

    @Test
    fun laterStartSkipsTheTerms() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean("terms_accepted", true).commit()
        val start = Robolectric.buildActivity(AppStartActivity::class.java).setup()
        var next = started(start.get())
        while (next.component!!.className != ScannerMainActivity::class.java.name) {
            assertFalse(next.component!!.className == WelcomeActivity::class.java.name)
            next = started(start.get())
        }
        assertTrue(start.get().isFinishing)
    }
}
