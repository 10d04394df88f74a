package app.qr.input

import android.util.Patterns
import databinding.FragmentContactBinding
import java.io.IOException
import java.io.StringWriter
import java.io.UncheckedIOException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import r8.H_2
import r8.J
import r8.Y_2
import r8.Z_2
import r8.a0_2
import r8.d0_2
import r8.g0_2
import r8.h0_2
import validation.isValidEmail
import validation.isValidPhoneNumber

class ContactFragment : ViewBindingFragment<FragmentContactBinding>() {
    override val binding by lazy { FragmentContactBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.firstName.text.isNullOrBlank()) {
            binding.firstName.error = "First name is required"
            hasError = true
        } else {
            binding.firstName.error = null
        }

        if (binding.lastName.text.isNullOrBlank()) {
            binding.lastName.error = "Last name is required"
            hasError = true
        } else {
            binding.lastName.error = null
        }

        if (binding.phone.text.isNullOrBlank()) {
            binding.phone.error = "Phone number is required"
            hasError = true
        } else {
            binding.phone.error = null
        }

        // This check runs after the required check and overwrites its message on the same field;
        // hasError stays set either way.
        if (!binding.phone.text.isValidPhoneNumber()) {
            binding.phone.error = "Invalid phone number"
            hasError = true
        } else {
            binding.phone.error = null
        }

        // Only first name, last name and phone are mandatory; each later field is added only when
        // non-blank (and valid, for phones, emails and website).
        if (hasError) return null

        // The same version is passed to the card here and to the writer below.
        val version = l8.g_2.V3_0
        val vcard = l8.d_2(version)
        val name = Y_2()
        name.d = binding.firstName.text
        name.c = binding.lastName.text
        vcard.l(Y_2::class.java, name)

        val properties = vcard.b

        binding.phone.text.takeIf { !it.isNullOrBlank() && it.isValidPhoneNumber() }?.let { number ->
            val phone: h0_2 = Z_2(number)
            r8.a_2(Objects.requireNonNull(phone.b), 3).addAll(Arrays.asList<q8.h_2>())
            properties.c(Z_2::class.java, phone)
        }

        // An invalid second phone is dropped without showing an error, unlike the first phone.
        binding.secondPhone.text.takeIf { !it.isNullOrBlank() && it.isValidPhoneNumber() }?.let { number ->
            val phone: h0_2 = Z_2(number)
            // This differs from the first phone only in the single value added to the list.
            r8.a_2(Objects.requireNonNull(phone.b), 3).addAll(Arrays.asList(q8.h_2.c))
            properties.c(Z_2::class.java, phone)
        }

        // An invalid email is dropped without showing an error; email is optional.
        binding.email.text.takeIf { !it.isNullOrBlank() && it.isValidEmail() }?.let { address ->
            val email: h0_2 = r8.p_2(address)
            r8.a_2(Objects.requireNonNull(email.b), 1).addAll(Arrays.asList<q8.b_2>())
            properties.c(r8.p_2::class.java, email)
        }

        binding.secondEmail.text.takeIf { !it.isNullOrBlank() && it.isValidEmail() }?.let { address ->
            val email: h0_2 = r8.p_2(address)
            r8.a_2(Objects.requireNonNull(email.b), 1).addAll(Arrays.asList(q8.b_2.c))
            properties.c(r8.p_2::class.java, email)
        }

        binding.address.text.takeIf { !it.isNullOrBlank() }?.let { street ->
            val address = r8.b_2()
            // Each component list is cleared before adding, so it holds one value at most.
            address.e.clear()
            address.e.add(street)
            val city = binding.city.text
            address.f.clear()
            // City, state and zip are added whenever non-null, even if empty; only the street must
            // be non-blank.
            if (city != null) {
                address.f.add(city)
            }
            val state = binding.state.text
            address.g.clear()
            if (state != null) {
                address.g.add(state)
            }
            val zipCode = binding.zipCode.text
            address.h.clear()
            if (zipCode != null) {
                address.h.add(zipCode)
            }
            val country = binding.country.selection
            address.i.clear()
            if (country != null) {
                address.i.add(country)
            }
            properties.c(r8.b_2::class.java, address)
        }

        binding.company.text.takeIf { !it.isNullOrBlank() }?.let { company ->
            val organization: a0_2 = J()
            organization.c.add(company)
            properties.c(J::class.java, organization)
        }

        binding.title.text.takeIf { !it.isNullOrBlank() }?.let {
            properties.c(d0_2::class.java, d0_2(it))
        }

        // A website that does not match WEB_URL is dropped without an error.
        binding.website.text.takeIf { !it.isNullOrBlank() && Patterns.WEB_URL.matcher(it).matches() }?.let {
            properties.c(g0_2::class.java, g0_2(it))
        }

        binding.birthday.text.takeIf { !it.isNullOrBlank() }?.let {
            // Expects MM/dd/yyyy, e.g. "07/04/1990". SimpleDateFormat is lenient by default, so
            // "13/01/2000" rolls over to January 2001. Unparseable text throws ParseException
            // here.
            val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val date = dateFormat.parse(it)
            // Date.year counts from 1900 and Date.month from 0. "07/04/1990" gives year 90 and
            // month 6, which becomes 1990-07-04.
            val localDate = LocalDate.of(
                date.year + 1900,
                date.month + 1,
                date.date
            )
            vcard.l(r8.f_2::class.java, if (localDate == null) null else r8.f_2(localDate))
        }

        binding.note.text.takeIf { !it.isNullOrBlank() }?.let {
            properties.c(H_2::class.java, H_2(it))
        }

        // Serialize the card as vCard text
        val vcards: Collection<l8.d_2> = Arrays.asList(vcard)
        val writer = StringWriter()
        try {
            val vcardWriter = p8.c_2(writer, version)
            val objectWriter = vcardWriter.d
            vcardWriter.b = true
            val syntax = objectWriter.b
            val styles = z5.b_2.d[syntax] as Map<*, *>
            objectWriter.f = (styles[false] as Map<*, *>)[false] as z5.a_2
            vcardWriter.c = true
            for (card in vcards) {
                // A card without its own version falls back to the version given to the writer.
                val cardVersion = card.a ?: version
                objectWriter.b = cardVersion.b
                vcardWriter.f = cardVersion
                vcardWriter.a(card)
                vcardWriter.flush()
            }
        } catch (e: IOException) {
            // An IOException surfaces as a runtime exception rather than a null result.
            throw UncheckedIOException(e)
        }
        return writer.toString()
    }
}
