package app.scanner.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.preference.Preference

import com.mikepenz.aboutlibraries.ui.LibsActivity

import L1.o_2
import u7.d_2

/**
 * index picks the action: 0 licenses screen, 1 terms page, any other value privacy page.
 */
class AboutClickListener(val fragment: AboutSettingsFragment, val index: Int) : o_2 {

    override fun d(preference: Preference) {
        when (index) {
            0 -> {
                // Open the open source licenses screen
                val builder = d_2()
                val enabled: Boolean? = true
                builder.e = enabled
                builder.f = true
                builder.h = enabled
                builder.i = true
                builder.k = enabled
                builder.l = true
                builder.m = enabled
                builder.n = true
                builder.u = true
                val context: Context = fragment.requireActivity()
                val intent = Intent(context, LibsActivity::class.java)
                intent.putExtra("data", builder)
                intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false)
                // Search flag is taken from builder.u so the extra and the builder agree.
                intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", builder.u)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            1 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/terms.html")))
            else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy.html")))
        }
    }
}
