/*
 * Handles clicks on the about screen's entries, choosing the action by the index given at
 * construction. Index 0 opens LibsActivity with a LibsBuilder that shows licenses, versions, the
 * icon and search; index 1 opens the terms page, and every other index opens the privacy page,
 * both through ACTION_VIEW intents. Each click reports itself as handled.
 */
package app.scanner.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.preference.Preference

import com.mikepenz.aboutlibraries.ui.LibsActivity

import com.mikepenz.aboutlibraries.LibsBuilder

class AboutClickListener(val fragment: AboutSettingsFragment, val index: Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (index) {
            0 -> {
                // Open the open source licenses screen
                val builder = LibsBuilder()
                builder.showLicense = true
                builder.showVersion = true
                builder.aboutShowIcon = true
                builder.aboutShowVersion = true
                builder.searchEnabled = true
                val context: Context = fragment.requireActivity()
                val intent = Intent(context, LibsActivity::class.java)
                // The configured builder travels with the intent as the "data" extra, with
                // edge-to-edge turned off.
                intent.putExtra("data", builder)
                intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false)
                // Search flag is taken from builder.searchEnabled so the extra and the builder agree.
                intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", builder.searchEnabled)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            1 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/terms.html")))
            else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy.html")))
        }
        // True tells the preference that the click was consumed.
        return true
    }
}
