/*
 * Validates a contact form and serializes it as a version 3.0 vCard with the ez-vcard library.
 * Names and the main phone are required and show field errors. Every other field is optional and
 * is added only when it is non-blank; phones, emails and the website must also be well-formed, and
 * a badly formed optional value is dropped without an error. A birthday that fails to parse is the
 * one optional case that stops the build with null.
 */
package app.qr.input

import android.util.Patterns
import databinding.FragmentContactBinding
import java.io.IOException
import java.io.StringWriter
import java.io.UncheckedIOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Arrays
import java.util.Locale
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardWriter
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Address
import ezvcard.property.Birthday
import ezvcard.property.Email
import ezvcard.property.Note
import ezvcard.property.Organization
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Title
import ezvcard.property.Url
import validation.isValidEmail
import validation.isValidPhoneNumber

class ContactFragment : ViewBindingFragment<FragmentContactBinding>() {
    override val binding by lazy { FragmentContactBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        // All four checks run before the early return, so each failing field shows its error at
        // once.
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

        // Runs after the presence check and sets the field's final error, so its message or null
        // replaces the one set above.
        if (!binding.phone.text.isValidPhoneNumber()) {
            binding.phone.error = "Invalid phone number"
            hasError = true
        } else {
            binding.phone.error = null
        }

        if (hasError) return null

        val version = VCardVersion.V3_0
        val vcard = VCard(version)
        val name = StructuredName()
        name.given = binding.firstName.text
        name.family = binding.lastName.text
        vcard.setProperty(StructuredName::class.java, name)

        binding.phone.text.takeIf { !it.isNullOrBlank() && it.isValidPhoneNumber() }?.let { number ->
            val phone = Telephone(number)
            // The empty list adds no type, so the first number has none; the second number below
            // is tagged CELL.
            phone.types.addAll(Arrays.asList<TelephoneType>())
            vcard.addProperty(phone)
        }

        binding.secondPhone.text.takeIf { !it.isNullOrBlank() && it.isValidPhoneNumber() }?.let { number ->
            val phone = Telephone(number)
            phone.types.addAll(Arrays.asList(TelephoneType.CELL))
            vcard.addProperty(phone)
        }

        binding.email.text.takeIf { !it.isNullOrBlank() && it.isValidEmail() }?.let { address ->
            val email = Email(address)
            // Likewise the first email has no type, and the second is marked PREF.
            email.types.addAll(Arrays.asList<EmailType>())
            vcard.addProperty(email)
        }

        binding.secondEmail.text.takeIf { !it.isNullOrBlank() && it.isValidEmail() }?.let { address ->
            val email = Email(address)
            email.types.addAll(Arrays.asList(EmailType.PREF))
            vcard.addProperty(email)
        }

        // The street decides whether an address is written at all. City, state, zip and country
        // are then added whenever they are non-null, even if empty.
        binding.address.text.takeIf { !it.isNullOrBlank() }?.let { street ->
            val address = Address()
            address.streetAddresses.clear()
            address.streetAddresses.add(street)
            val city = binding.city.text
            address.localities.clear()
            if (city != null) {
                address.localities.add(city)
            }
            val state = binding.state.text
            address.regions.clear()
            if (state != null) {
                address.regions.add(state)
            }
            val zipCode = binding.zipCode.text
            address.postalCodes.clear()
            if (zipCode != null) {
                address.postalCodes.add(zipCode)
            }
            val country = binding.country.getSelection()
            address.countries.clear()
            if (country != null) {
                address.countries.add(country)
            }
            vcard.addProperty(address)
        }

        binding.company.text.takeIf { !it.isNullOrBlank() }?.let { company ->
            val organization = Organization()
            organization.values.add(company)
            vcard.addProperty(organization)
        }

        binding.title.text.takeIf { !it.isNullOrBlank() }?.let {
            vcard.addProperty(Title(it))
        }

        binding.website.text.takeIf { !it.isNullOrBlank() && Patterns.WEB_URL.matcher(it).matches() }?.let {
            vcard.addProperty(Url(it))
        }

        binding.birthday.text.takeIf { !it.isNullOrBlank() }?.let {
            // Expects MM/dd/yyyy, e.g. "07/04/1990". Parsing is strict, so "13/01/2000" does not
            // roll over to January 2001: it and unparseable text show a field error instead.
            val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { isLenient = false }
            val date = try {
                dateFormat.parse(it)
            } catch (e: ParseException) {
                binding.birthday.error = "Invalid date"
                // Because let is inline, this returns from buildContent itself, so no card is
                // produced.
                return null
            }
            binding.birthday.error = null
            // Date.year counts from 1900 and Date.month from 0, hence the offsets: "07/04/1990"
            // gives 90 + 1900 = 1990, month 6 + 1 = 7 and day 4.
            val localDate = LocalDate.of(
                date.year + 1900,
                date.month + 1,
                date.date
            )
            // setProperty replaces any birthday already on the card rather than adding a second
            // one.
            vcard.setProperty(Birthday::class.java, if (localDate == null) null else Birthday(localDate))
        }

        binding.note.text.takeIf { !it.isNullOrBlank() }?.let {
            vcard.addProperty(Note(it))
        }

        // Serialize the card as vCard text
        val vcards: Collection<VCard> = Arrays.asList(vcard)
        // The writer targets each card's own version and falls back to 3.0. The text builds up in
        // memory and is returned whole after the loop.
        val writer = StringWriter()
        try {
            val vcardWriter = VCardWriter(writer, version)
            for (card in vcards) {
                val cardVersion = card.version ?: version
                vcardWriter.targetVersion = cardVersion
                vcardWriter.write(card)
                vcardWriter.flush()
            }
        } catch (e: IOException) {
            // An IOException is wrapped and rethrown as UncheckedIOException rather than returned
            // as null.
            throw UncheckedIOException(e)
        }
        return writer.toString()
    }
}
