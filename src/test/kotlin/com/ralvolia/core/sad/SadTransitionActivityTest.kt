/*
 * Checks that SadTransitionActivity shows Compose content and then finishes itself once queued
 * main-thread work runs. It must then start the intent it was given in EXTRA_INTENT, and start
 * nothing more when it is destroyed.
 */
package com.ralvolia.core.sad

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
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
class SadTransitionActivityTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun finishesIntoTheWrappedIntentOnce() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val next = Intent().setClassName(context, "easy.launcher.qrscanner.ScannerMainActivity")
        val controller = Robolectric.buildActivity(
            SadTransitionActivity::class.java,
            Intent(context, SadTransitionActivity::class.java).putExtra(Intent.EXTRA_INTENT, next),
        ).setup()
        val activity = controller.get()
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is ComposeView)

        // The finish is posted to the decor view after the first resume, so it happens only when
        // the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(next.component, shadowOf(activity).nextStartedActivity.component)

        // disposing the composition on destroy does not start it a second time
        controller.pause().stop().destroy()
        // nextStartedActivity takes the recorded start off the queue, so null here means no second
        // start happened during pause, stop or destroy.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
