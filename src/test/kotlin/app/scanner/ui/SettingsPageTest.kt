/*
 * Opens ScannerMainActivity with settings included and checks the about entries on the settings
 * page. After moving the pager to page 3 it waits for the AboutSettingsFragment. It then checks
 * the four entry titles and the version summary. Tapping licences must start LibsActivity with
 * search on, and that screen must list at least one library. Tapping privacy must open a view
 * intent for the privacy page.
 */
package app.scanner.ui

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import easy.launcher.qrscanner.ScannerMainActivity
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.analytics.awaitTrue
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.ui.item.LibraryItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.aboutlibraries.ui.LibsActivity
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

/** The main screen's settings page, as AppStartActivity opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun settingsPageListsAboutEntriesAndOpensThem() {
        // include_settings adds the settings page, which the pager reaches at index 3.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScannerMainActivity::class.java).putExtra("include_settings", true)
        val activity = Robolectric.buildActivity(ScannerMainActivity::class.java, intent).setup().get()
        // Passing false switches without smooth scrolling, so the page is created without running
        // an animation.
        activity.binding.pager.setCurrentItem(3, false)
        var found: AboutSettingsFragment? = null
        // The fragment is attached only after the pager builds the page, so it is polled until
        // exactly one is present.
        awaitTrue { found = activity.supportFragmentManager.fragments.filterIsInstance<AboutSettingsFragment>().singleOrNull(); found != null }
        val fragment = found!!

        val titles = listOf("qr_about_licenses", "qr_about_terms", "qr_about_privacy", "qr_about_version")
            .map { fragment.findPreference<Preference>(it)!!.title.toString() }
        assertEquals(listOf("Open source licences", "Terms of service", "Privacy policy", "Version"), titles)
        assertEquals("1.0", fragment.findPreference<Preference>("qr_about_version")!!.summary)

        fragment.findPreference<Preference>("qr_about_licenses")!!.performClick()
        val licences = shadowOf(activity).nextStartedActivity
        assertEquals(LibsActivity::class.java.name, licences.component!!.className)
        // The builder is passed as a serializable extra under "data", and search must be turned on
        // in it.
        assertTrue((licences.getSerializableExtra("data") as LibsBuilder).searchEnabled)
        // The licences screen opens and lists the libraries it knows.
        val screen = Robolectric.buildActivity(LibsActivity::class.java, licences).setup().get()
        val list = screen.findViewById<RecyclerView>(com.mikepenz.aboutlibraries.R.id.cardListView)
        // The adapter is filled later, so each poll idles the looper and looks for a LibraryItem
        // row.
        awaitTrue {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = list.adapter as FastAdapter<*>
            (0 until rows.itemCount).any { rows.getItem(it) is LibraryItem }
        }

        fragment.findPreference<Preference>("qr_about_privacy")!!.performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertNotNull(privacy.data)
        // The privacy entry opens a URL ending in privacy.html.
        assertTrue(privacy.data.toString().endsWith("privacy.html"))
    }
}
