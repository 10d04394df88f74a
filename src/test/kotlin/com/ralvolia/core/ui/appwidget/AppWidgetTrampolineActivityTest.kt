package com.ralvolia.core.ui.appwidget

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ralvolia.core.trackedEvents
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
class AppWidgetTrampolineActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After fun tearDown() = stopKoin()

    private fun launch(wrapped: Intent): AppWidgetTrampolineActivity {
        val intent = Intent(context, AppWidgetTrampolineActivity::class.java)
            .putExtra(Intent.EXTRA_INTENT, wrapped)
            .putExtra("appWidgetProvider", "ScannerAppWidgetProvider")
        return Robolectric.buildActivity(AppWidgetTrampolineActivity::class.java, intent).create().get()
    }

    @Test
    fun startsAnIntentOfThisPackageAndTracksTheClick() {
        val wrapped = Intent().setClassName(context, "easy.launcher.qrscanner.ScannerCreateActivity")
        val activity = launch(wrapped)

        assertTrue(activity.isFinishing)
        assertEquals(wrapped.component, shadowOf(activity).nextStartedActivity.component)
        assertTrue(trackedEvents().toString(), trackedEvents().any {
            it.startsWith("appwidget_clicked") && "destination=scanner_create" in it && "key=scanner" in it
        })
    }

    @Test
    fun refusesAnotherPackagesIntent() {
        val activity = launch(Intent(Intent.ACTION_VIEW).setClassName("com.example.other", "com.example.other.MainActivity"))

        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
