/*
 * Plain value types for the structured contents a barcode can carry: an e-mail, a calendar event,
 * an SMS, a phone number, a link and a Wi-Fi network.
 */
package app.barcode

/** A mailto: message. */
data class EmailMessage(
    val address: String,
    val cc: List<String>?,
    val bcc: List<String>?,
    val body: String?,
    val subject: String?
)

/** A VEVENT; start and end are epoch milliseconds. */
data class CalendarEvent(
    val organizer: String?,
    val description: String?,
    val location: String?,
    val title: String?,
    val start: Long,
    val end: Long,
    val status: String?
)

data class SmsMessage(val number: String, val body: String)

data class PhoneNumber(val number: String)

/**
 * A link may come without a title, which then defaults to null.
 */
data class UrlLink(val url: String, val title: String? = null)

enum class EncryptionFormat { WEP, WPA, NONE }

data class WifiNetwork(
    val encryption: EncryptionFormat,
    val networkName: String,
    val password: String?
)
