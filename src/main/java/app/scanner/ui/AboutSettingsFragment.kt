/*
 * Inflates the about screen from XML and links its licenses, terms and privacy entries to
 * AboutClickListener with indices 0, 1 and 2. It also shows the version name as the summary of the
 * version entry.
 */
package app.scanner.ui

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import easy.launcher.qrscanner.R

import util.PermissionUtils

/**
 * Fragment for app settings
 */
class AboutSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflate the about screen from XML and attach it
        setPreferencesFromResource(R.xml.preference_about, rootKey)

        // A key missing from the XML gives null, so that entry is skipped.
        findPreference<Preference>("qr_about_licenses")?.onPreferenceClickListener = AboutClickListener(this, 0)

        findPreference<Preference>("qr_about_terms")?.onPreferenceClickListener = AboutClickListener(this, 1)

        findPreference<Preference>("qr_about_privacy")?.onPreferenceClickListener = AboutClickListener(this, 2)

        findPreference<Preference>("qr_about_version")?.summary = PermissionUtils.getVersionName(requireActivity())
    }

}
