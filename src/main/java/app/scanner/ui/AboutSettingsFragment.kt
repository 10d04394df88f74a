package app.scanner.ui

import L1.u_2
import L1.y_2

import androidx.preference.PreferenceScreen

import util.PermissionUtils

/**
 * Fragment for app settings
 */
class AboutSettingsFragment : u_2() {
    override fun h() {
        // The preference manager exists only after super.onCreate; calling earlier throws.
        val preferenceManager = b ?: throw RuntimeException("This should be called after super.onCreate.")

        val context = requireContext()

        // Inflate the about screen from XML and attach it
        val currentScreen = b.g
        // e is true only while the XML is inflated and applied, then reset.
        preferenceManager.e = true
        val inflater = y_2(context, preferenceManager)
        val parser = context.resources.getXml(R.xml.preference_about)
        // finally closes the parser even when inflation throws.
        val group = try {
            inflater.c(parser, currentScreen)
        } finally {
            parser.close()
        }
        val screen = group as PreferenceScreen
        screen.j(preferenceManager)
        preferenceManager.d?.apply()
        preferenceManager.e = false
        val manager = b
        val oldScreen = manager.g
        // Swaps only when the screen differs, and at most one message 1 is queued.
        if (screen !== oldScreen) {
            oldScreen?.m()
            manager.g = screen
            d = true
            if (e) {
                val handler = g
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget()
                }
            }
        }

        // Keys must match preference_about; a missing key yields null and no listener.
        g("qr_about_licenses")?.e = AboutClickListener(this, 0)

        g("qr_about_terms")?.e = AboutClickListener(this, 1)

        g("qr_about_privacy")?.e = AboutClickListener(this, 2)

        g("qr_about_version")?.u(PermissionUtils.getVersionName(requireActivity()))
    }

}
