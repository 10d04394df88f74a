package app.scanner.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.ui.LibsActivity
import easy.launcher.qrscanner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class SettingsPageTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun settingsPageListsAboutEntriesAndOpensThem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Scanner)
        val fragment = AboutSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val titles = listOf("qr_about_licenses", "qr_about_terms", "qr_about_privacy", "qr_about_version")
            .map { fragment.findPreference<Preference>(it)!!.title.toString() }
        assertEquals(listOf("Open source licences", "Terms of service", "Privacy policy", "Version"), titles)

        fragment.findPreference<Preference>("qr_about_licenses")!!.performClick()
        val licences = shadowOf(activity).nextStartedActivity
        assertEquals(LibsActivity::class.java.name, licences.component!!.className)
        assertTrue((licences.getSerializableExtra("data") as LibsBuilder).searchEnabled)

        fragment.findPreference<Preference>("qr_about_privacy")!!.performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertNotNull(privacy.data)
        assertTrue(privacy.data.toString().endsWith("privacy.html"))
    }
}
