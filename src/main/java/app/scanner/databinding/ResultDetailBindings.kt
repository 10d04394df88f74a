/*
 * View bindings for the calendar-event and contact result layouts; each class looks up its text
 * views by id once, at construction, from the root view it also hands to ViewOnlyBinding.
 */
package app.scanner.databinding

import android.view.View
import android.widget.TextView
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.databinding.ViewOnlyBinding

/**
 * The properties are non-null TextViews, so if the inflated layout lacks any of these ids,
 * findViewById returns null and construction throws.
 */
class CalendarBinding(root: View) : ViewOnlyBinding(root) {
    val startView: TextView = root.findViewById(R.id.startView)
    val endView: TextView = root.findViewById(R.id.endView)
    val titleView: TextView = root.findViewById(R.id.titleView)
    val locationView: TextView = root.findViewById(R.id.locationView)
    val descriptionView: TextView = root.findViewById(R.id.descriptionView)
}

/**
 * Lookups search only beneath root, so ids shared with other layouts, such as titleView in
 * CalendarBinding, do not clash.
 */
class ContactBinding(root: View) : ViewOnlyBinding(root) {
    val nameView: TextView = root.findViewById(R.id.nameView)
    val organizationView: TextView = root.findViewById(R.id.organizationView)
    val nicknameView: TextView = root.findViewById(R.id.nicknameView)
    val mobileView: TextView = root.findViewById(R.id.mobileView)
    val workEmailView: TextView = root.findViewById(R.id.workEmailView)
    val homeEmailView: TextView = root.findViewById(R.id.homeEmailView)
    val streetView: TextView = root.findViewById(R.id.streetView)
    val cityView: TextView = root.findViewById(R.id.cityView)
    val regionView: TextView = root.findViewById(R.id.regionView)
    val postalCodeView: TextView = root.findViewById(R.id.postalCodeView)
    val countryView: TextView = root.findViewById(R.id.countryView)
    val jobView: TextView = root.findViewById(R.id.jobView)
    val titleView: TextView = root.findViewById(R.id.titleView)
    val websiteView: TextView = root.findViewById(R.id.websiteView)
    val noteView: TextView = root.findViewById(R.id.noteView)
    val birthdayView: TextView = root.findViewById(R.id.birthdayView)
}
