/*
 * Turns vCard text into a ContactInfo using the ez-vcard library. parseContact first checks for a
 * BEGIN:VCARD header, then parses the text and copies the fields of the first card. Phone and
 * e-mail types are mapped onto ContactsContract type codes through phoneType and emailType. Text
 * that is not a card, or that fails to parse, yields null.
 */
package app.barcode

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import ezvcard.Ezvcard
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import logging.AppLog

/**
 * A contact read from a vCard. Phone and e-mail types are those of ContactsContract
 * (e.g. [Phone.TYPE_MOBILE]); an address's lines are street, city, region, postal code, country.
 */
data class ContactInfo(
    val fullName: String?,
    val firstName: String?,
    val lastName: String?,
    val organization: String?,
    val phones: List<PhoneEntry>,
    val emails: List<EmailEntry>,
    val addresses: List<PostalAddress>?,
    val nicknames: List<String>?,
    val jobTitles: List<String>?,
    val websites: List<String>?,
    val note: String?,
    val birthday: String?
) {
    data class PhoneEntry(val type: Int, val number: String)
    data class EmailEntry(val type: Int, val address: String)
    /**
     * Each address's lines list holds five entries in fixed order, with an empty string wherever
     * the card had no value.
     */
    data class PostalAddress(val lines: List<String>)
}

object ContactParser {

    /** The contact in [text] if it is a vCard, else null. */
    fun parseContact(text: String): ContactInfo? {
        // Leading whitespace and letter case are ignored, so "  begin:vcard" passes; any other
        // text returns null before parsing.
        if (!text.trimStart().startsWith("BEGIN:VCARD", ignoreCase = true)) return null
        // Only the first card is read. A parse exception is logged and, like a missing card, gives
        // null.
        val card = runCatching { Ezvcard.parse(text).first() }.onFailure {
            AppLog.logger.error(it, "Error parsing vcard, ${it.message}")
        }.getOrNull() ?: return null
        // A phone falls back to its tel: URI number when it has no text, and is dropped if it has
        // neither. The birthday falls back from free text to the full date's toString, then to the
        // partial date in extended ISO 8601 form.
        return ContactInfo(
            fullName = card.formattedName?.value,
            firstName = card.structuredName?.given,
            lastName = card.structuredName?.family,
            organization = card.organization?.values?.joinToString(" "),
            phones = card.telephoneNumbers.mapNotNull { tel ->
                (tel.text ?: tel.uri?.number)?.let { ContactInfo.PhoneEntry(phoneType(tel.types), it) }
            },
            emails = card.emails.mapNotNull { email ->
                email.value?.let { ContactInfo.EmailEntry(emailType(email.types), it) }
            },
            addresses = card.addresses.map { adr ->
                ContactInfo.PostalAddress(
                    listOf(adr.streetAddress, adr.locality, adr.region, adr.postalCode, adr.country).map { it.orEmpty() }
                )
            },
            nicknames = card.nicknames.flatMap { it.values },
            jobTitles = card.titles.mapNotNull { it.value },
            websites = card.urls.mapNotNull { it.value },
            note = card.notes.firstOrNull()?.value,
            birthday = card.birthday?.let { it.text ?: it.date?.toString() ?: it.partialDate?.toISO8601(true) }
        )
    }

    private fun phoneType(types: List<TelephoneType>) = when {
        // The first matching type wins, so a number tagged both CELL and WORK is stored as mobile.
        TelephoneType.CELL in types -> Phone.TYPE_MOBILE
        TelephoneType.WORK in types -> Phone.TYPE_WORK
        TelephoneType.HOME in types -> Phone.TYPE_HOME
        else -> Phone.TYPE_OTHER
    }

    private fun emailType(types: List<EmailType>) = when {
        EmailType.WORK in types -> Email.TYPE_WORK
        EmailType.HOME in types -> Email.TYPE_HOME
        else -> Email.TYPE_OTHER
    }
}
