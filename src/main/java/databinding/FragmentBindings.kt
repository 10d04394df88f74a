/*
 * Provides plain view bindings for the create screen's input forms, one class per kind of content.
 * Each inflate builds its layout with no parent and hands the root to the constructor, which looks
 * up every field once by id. getRoot returns that same view for the caller to place. Since no
 * parent is given, the root's layout parameters from XML are not applied at inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.view.ContentButtonLayout
import easy.launcher.qrscanner.view.ContentDateLayout
import easy.launcher.qrscanner.view.ContentInputLayout
import easy.launcher.qrscanner.view.ContentSpinnerLayout

// The input forms' view bindings: each inflates its layout and holds the fields the form reads.
class FragmentTextBinding(private val rootView: View) : ViewBinding {
    /**
     * The form's single input; a layout without a view of id content, or one of another type,
     * makes construction throw.
     */
    val content: ContentInputLayout = rootView.findViewById(R.id.content)

    /**
     * Returns the very view the fields were read from, so the caller shows exactly that tree.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentTextBinding(inflater.inflate(R.layout.fragment_text, null, false))
    }
}

/**
 * Phone form: one number field, the view with id phone.
 */
class FragmentPhoneBinding(private val rootView: View) : ViewBinding {
    val phone: ContentInputLayout = rootView.findViewById(R.id.phone)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentPhoneBinding(inflater.inflate(R.layout.fragment_phone, null, false))
    }
}

/**
 * SMS form: the number and message fields; fragment_sms must contain both.
 */
class FragmentSmsBinding(private val rootView: View) : ViewBinding {
    val phone: ContentInputLayout = rootView.findViewById(R.id.phone)
    val message: ContentInputLayout = rootView.findViewById(R.id.message)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentSmsBinding(inflater.inflate(R.layout.fragment_sms, null, false))
    }
}

/**
 * Email form: recipient, subject and body fields, each a ContentInputLayout looked up by id.
 */
class FragmentEmailBinding(private val rootView: View) : ViewBinding {
    val recipient: ContentInputLayout = rootView.findViewById(R.id.recipient)
    val subject: ContentInputLayout = rootView.findViewById(R.id.subject)
    val body: ContentInputLayout = rootView.findViewById(R.id.body)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentEmailBinding(inflater.inflate(R.layout.fragment_email, null, false))
    }
}

/**
 * URL form: a single url input.
 */
class FragmentUrlBinding(private val rootView: View) : ViewBinding {
    val url: ContentInputLayout = rootView.findViewById(R.id.url)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentUrlBinding(inflater.inflate(R.layout.fragment_url, null, false))
    }
}

/**
 * Wi-Fi form: the network name and password inputs.
 */
class FragmentWifiBinding(private val rootView: View) : ViewBinding {
    val ssid: ContentInputLayout = rootView.findViewById(R.id.ssid)
    val password: ContentInputLayout = rootView.findViewById(R.id.password)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentWifiBinding(inflater.inflate(R.layout.fragment_wifi, null, false))
    }
}

/**
 * Location form: two coordinate inputs plus a picker that is a ContentButtonLayout, not an input.
 */
class FragmentLocationBinding(private val rootView: View) : ViewBinding {
    val latitude: ContentInputLayout = rootView.findViewById(R.id.latitude)
    val longitude: ContentInputLayout = rootView.findViewById(R.id.longitude)
    /**
     * TorchClickListener's kind 11 launches the map screen from the location form.
     */
    val picker: ContentButtonLayout = rootView.findViewById(R.id.picker)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentLocationBinding(inflater.inflate(R.layout.fragment_location, null, false))
    }
}

/**
 * Calendar event form: start and end are ContentDateLayouts, the other three fields are text
 * inputs.
 */
class FragmentCalendarEventBinding(private val rootView: View) : ViewBinding {
    /**
     * TimePickerOkListener writes the picked time into a ContentDateLayout's datetime and its
     * edit_text, so these fields hold the chosen moment.
     */
    val startDate: ContentDateLayout = rootView.findViewById(R.id.start_date)
    val endDate: ContentDateLayout = rootView.findViewById(R.id.end_date)
    val organizer: ContentInputLayout = rootView.findViewById(R.id.organizer)
    val location: ContentInputLayout = rootView.findViewById(R.id.location)
    val summary: ContentInputLayout = rootView.findViewById(R.id.summary)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentCalendarEventBinding(inflater.inflate(R.layout.fragment_calendar_event, null, false))
    }
}

/**
 * Contact form: sixteen fields, all text inputs except country.
 */
class FragmentContactBinding(private val rootView: View) : ViewBinding {
    val firstName: ContentInputLayout = rootView.findViewById(R.id.first_name)
    val lastName: ContentInputLayout = rootView.findViewById(R.id.last_name)
    val phone: ContentInputLayout = rootView.findViewById(R.id.phone)
    val secondPhone: ContentInputLayout = rootView.findViewById(R.id.second_phone)
    val email: ContentInputLayout = rootView.findViewById(R.id.email)
    val secondEmail: ContentInputLayout = rootView.findViewById(R.id.second_email)
    val address: ContentInputLayout = rootView.findViewById(R.id.address)
    val city: ContentInputLayout = rootView.findViewById(R.id.city)
    val state: ContentInputLayout = rootView.findViewById(R.id.state)
    val zipCode: ContentInputLayout = rootView.findViewById(R.id.zip_code)
    /**
     * Country is a ContentSpinnerLayout, chosen rather than typed.
     */
    val country: ContentSpinnerLayout = rootView.findViewById(R.id.country)
    val company: ContentInputLayout = rootView.findViewById(R.id.company)
    val title: ContentInputLayout = rootView.findViewById(R.id.title)
    val website: ContentInputLayout = rootView.findViewById(R.id.website)
    /**
     * Birthday is a plain input here, unlike the event form's date layouts.
     */
    val birthday: ContentInputLayout = rootView.findViewById(R.id.birthday)
    val note: ContentInputLayout = rootView.findViewById(R.id.note)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentContactBinding(inflater.inflate(R.layout.fragment_contact, null, false))
    }
}

/**
 * Dynamic form: only the form_container LinearLayout is bound, so whatever fields it holds are
 * reached through the container, not through properties here.
 */
class FragmentDynamicFormBinding(private val rootView: View) : ViewBinding {
    val container: LinearLayout = rootView.findViewById(R.id.form_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentDynamicFormBinding(inflater.inflate(R.layout.fragment_dynamic_form, null, false))
    }
}
