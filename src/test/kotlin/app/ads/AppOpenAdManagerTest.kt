package app.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.AppOpenAdManager.Companion.loadAd
import app.ads.appopen.AppOpenAdManager.Companion.showAd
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppOpenAdManagerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun adLoadedForScreenIsShownThenNextActionRunsAndAdReloads() {
        val tracker = RecordingTracker.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = AppOpenAdManager.sharedCache.getInstance(activity)
        manager.loadAd("open-unit", "scanner")
        idleUntil { manager.isAdReady("open-unit", "scanner") }
        assertFalse(manager.isAdReady("open-unit", "history"))

        var nextActionRuns = 0
        manager.showAd("open-unit", "scanner") { nextActionRuns++ }
        assertEquals(0, nextActionRuns)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, nextActionRuns)
        assertTrue(tracker.names().containsAll(listOf("ad_app_open_displayed", "ad_app_open_impression", "ad_app_open_hidden")))
        assertEquals("scanner", tracker.events.first { it.first == "ad_app_open_hidden" }.second["screen_name"])
        idleUntil { manager.isAdReady("open-unit", "scanner") }
        manager.destroyAd("open-unit", "scanner")
    }

    @Test
    fun withoutReadyAdNextActionRunsAtOnce() {
        RecordingTracker.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = AppOpenAdManager.sharedCache.getInstance(activity)
        var nextActionRuns = 0
        manager.showAd("open-unit", "result") { nextActionRuns++ }
        assertEquals(1, nextActionRuns)
        manager.destroyAd("open-unit", "result")
    }
}
