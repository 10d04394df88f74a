/*
 * Checks the analytics hub through the lines that firebaseLog collects from the "FA" log tag. It
 * covers how event names and values are trimmed, how session setup stores user properties once per
 * install, and how a share-complete broadcast is tracked. awaitTrue, defined here, is the polling
 * helper that the other test files import.
 */
package app.analytics

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralvolia.core.analytics.receiver.ShareCompleteReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Events and user properties as the trackers receive them (the Firebase Analytics stand-in logs them as "FA"). */
fun firebaseLog(): String = ShadowLog.getLogsForTag("FA").joinToString("\n") { it.msg }

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun trackedEventReachesTrackersSanitized() {
        // The name and key are 45 characters and the value is 120, all over the limits checked
        // below. The count is an Int, not text.
        Analytics.hub.track("e".repeat(45), mapOf("k".repeat(45) to "v".repeat(120), "count" to 3))

        val log = firebaseLog()
        // Names and keys are cut to 40 characters and values to 100; the assertions also rule out
        // 41 and 101.
        assertTrue(log, log.contains("name=${"e".repeat(40)},"))
        assertTrue(log, log.contains("${"k".repeat(40)}=${"v".repeat(100)}"))
        assertTrue(log, !log.contains("e".repeat(41)) && !log.contains("v".repeat(101)))
        assertTrue(log, log.contains("count=3"))
    }

    @Test
    fun sessionSetupStoresUserPropertiesOnce() {
        // Building Analytics starts session setup in the background, and is_sim_supported
        // appearing is taken to mean setup is done.
        val first = Analytics(context)
        val prefs = first.analyticsPrefs
        awaitTrue { prefs.contains("is_sim_supported") }
        val userId = prefs.getString("user_id", null)
        // The user id is written to both the analytics and the default preferences.
        assertEquals(userId, first.defaultPrefs.getString("user_id", null))
        // user_class must be exactly eight digits.
        assertTrue(prefs.getString("user_class", "")!!.matches(Regex("\\d{8}")))
        assertNotEquals("00000000-0000-0000-0000-000000000000", prefs.getString("advertising_id", null))
        assertEquals("false", prefs.getString("is_limited_ad_tracking", null))
        assertTrue(firebaseLog().contains("Setting user id: $userId"))

        // Removing the marker and building Analytics again reruns setup. The unchanged user_id
        // then shows that an existing id is kept rather than replaced.
        prefs.edit().remove("is_sim_supported").apply()
        Analytics(context)
        awaitTrue { prefs.contains("is_sim_supported") }
        assertEquals(userId, prefs.getString("user_id", null))
    }

    @Test
    fun shareCompleteBroadcastIsTracked() {
        context.sendBroadcast(
            Intent(context, ShareCompleteReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose"))
                .putExtra("share_type", "qr_image")
        )
        // Idling the main looper delivers the broadcast to ShareCompleteReceiver.
        shadowOf(Looper.getMainLooper()).idle()

        val log = firebaseLog()
        // The destination is the package of the chosen component, and share_type is tracked as
        // type.
        assertTrue(log, Regex("name=share_complete, params=.*destination=com.example.mail").containsMatchIn(log))
        assertTrue(log, log.contains("type=qr_image"))
    }
}

/**
 * Polls condition for up to 10 seconds and fails through check with "timed out". Each round idles
 * the main looper and sleeps 20 ms so background threads can make progress.
 */
fun awaitTrue(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
