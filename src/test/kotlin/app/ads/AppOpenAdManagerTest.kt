package app.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.AppOpenAdManager.Companion.loadAd
import app.ads.appopen.AppOpenAdManager.Companion.showAd
import app.analytics.awaitTrue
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
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = trackAdEvents(activity)
        val manager = AppOpenAdManager.sharedCache.getInstance(activity)
        manager.loadAd("open-unit", "scanner")
        awaitTrue { manager.isAdReady("open-unit", "scanner") }
        assertFalse(manager.isAdReady("open-unit", "history"))

        var nextActionRuns = 0
        manager.showAd("open-unit", "scanner") { nextActionRuns++ }
        assertEquals(0, nextActionRuns)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, nextActionRuns)
        assertTrue(events().map { it.first }.containsAll(listOf("ad_app_open_displayed", "ad_app_open_impression", "ad_app_open_hidden")))
        assertTrue("screen_name=scanner" in events().first { it.first == "ad_app_open_hidden" }.second)
        awaitTrue { manager.isAdReady("open-unit", "scanner") }
        manager.destroyAd("open-unit", "scanner")
    }

    @Test
    fun withoutReadyAdNextActionRunsAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        trackAdEvents(activity)
        val manager = AppOpenAdManager.sharedCache.getInstance(activity)
        var nextActionRuns = 0
        manager.showAd("open-unit", "result") { nextActionRuns++ }
        assertEquals(1, nextActionRuns)
        manager.destroyAd("open-unit", "result")
    }
}
