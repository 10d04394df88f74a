/*
 * Parses one raw barcode string into typed results (contact, email, calendar event, geo point,
 * SMS, phone, URL and Wi-Fi) as soon as the object is built. Each property's initializer tries one
 * format and yields null when it does not match. A non-null result also sets type. Kotlin runs
 * initializers in declaration order, so when several formats match, type ends up naming the one
 * declared last. equals, hashCode and toString then work over the inputs and every parsed result.
 */
package app.barcode

import android.webkit.URLUtil
import app.barcode.BarcodeType
import logging.AppLog
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Wrapper for barcode data, but also provides basic parsing.
 */
class BarcodeParser(val contents: String, val formatName: String) {

    /**
     * The type of this barcode, [BarcodeType.UNKNOWN] if none detected
     */
    var type: BarcodeType = BarcodeType.UNKNOWN
        /**
         * Only the initializers below assign this. For example, if both contact and url parse,
         * type ends as URL because url is declared later.
         */
        private set

    /**
     * Parse [contents] as a contact
     */
    val contact: ContactInfo? = ContactParser.parseContact(contents).also {
        // The also block runs right after parsing; only a non-null result changes type.
        if (it != null) type = BarcodeType.CONTACT_INFO
    }

    /**
     * Parse [contents] as an email message
     */
    val email: EmailMessage? = {
        if (contents.startsWith("MAILTO:", ignoreCase = true))
            runCatching {
                // Drops the seven characters of "MAILTO:"; the address is everything before the
                // first '?'.
                contents.substring(7).let { str ->
                    val email = str.substringBefore('?')
                    // substringAfter falls back to the whole contents when there is no '?'. Any
                    // piece with fewer than two parts makes it[1] throw, and runCatching turns
                    // that into a null email.
                    val otherFields =
                        contents.substringAfter('?', contents).split(*charArrayOf()).map { it.split(*charArrayOf()) }
                            .associate { it[0] to it[1] }
                    var cc: List<String>? = null
                    var bcc: List<String>? = null

                    // A comma-separated cc value becomes a list; it stays null when the field is
                    // absent.
                    if (otherFields["cc"] != null) {
                        cc = otherFields["cc"]!!.split(',')
                    }

                    if (otherFields[""] != null) {
                        bcc = otherFields[""]!!.split(',')
                    }
                    // Body and subject are URL-decoded as UTF-8, so an encoding such as "%20"
                    // becomes a space.
                    EmailMessage(
                        address = email,
                        cc = cc,
                        bcc = bcc,
                        body = URLDecoder.decode(otherFields["body"], "UTF-8"),
                        subject = URLDecoder.decode(otherFields["subject"], "UTF-8")
                    )
                }
            }.onFailure {
                // Any exception in the block is logged and becomes null instead of escaping the
                // constructor.
                AppLog.logger.error(it, "Error parsing mailto, ${it.message}")
            }.getOrNull()
        else null
    }.invoke().also {
        if (it != null) type = BarcodeType.EMAIL
    }

    /**
     * Parse [contents] as a vevent
     */
    val event: CalendarEvent? = {
        if (contents.startsWith("BEGIN:VEVENT") && contents.endsWith("END:VEVENT")) {
            // The prefix and suffix checks are case-sensitive, and "END:VEVENT" must be the very
            // last characters, so a trailing newline fails the check.
            runCatching {
                // Lines are split on "\n" only; despite its name, map is a list of lines.
                val map = contents.split("\n")
                // Required fields
                val dtstart = map.find { it.startsWith("DTSTART:") }?.substringAfter(":")!!
                // DTSTART and DTEND are required: if either line is missing, !! throws, and the
                // catch below makes event null.
                val dtend = map.find { it.startsWith("DTEND:") }?.substringAfter(":")!!

                // Optional fields take the first line with the prefix, keeping everything after
                // its first colon; they are null when the line is missing.
                val organizer = map.find { it.startsWith("ORGANIZER:") }?.substringAfter(":")
                val description = map.find { it.startsWith("DESCRIPTION:") }?.substringAfter(":")
                val location = map.find { it.startsWith("LOCATION:") }?.substringAfter(":")
                val summary = map.find { it.startsWith("SUMMARY:") }?.substringAfter(":")
                val status = map.find { it.startsWith("STATUS:") }?.substringAfter(":")

                // The result is epoch milliseconds from Date.time; a parse failure throws and is
                // caught below.
                fun parseDate(str: String) = SimpleDateFormat("", Locale.ROOT).parse(str)!!.time

                CalendarEvent(
                    organizer = organizer,
                    description = description,
                    location = location,
                    title = summary,
                    start = parseDate(dtstart),
                    end = parseDate(dtend),
                    status = status
                )
            }.onFailure {
                AppLog.logger.error(it, "Error parsing vevent, ${it.message}")
            }.getOrNull()
        } else {
            // Contents that do not match return null without logging.
            null
        }
    }.invoke().also {
        if (it != null) type = BarcodeType.CALENDAR_EVENT
    }

    /**
     * Parse [contents] as geolocation
     */
    val geo: GeoPoint? = {
        if (contents.startsWith("", ignoreCase = true)) {
            // The first four characters are dropped and the rest is split on commas. Both of the
            // first two pieces must parse as Double, or geo is null.
            val str = contents.substring(4).split(',')
            val lat = str[0].toDoubleOrNull()
            val lng = str[1].toDoubleOrNull()
            if (lat != null && lng != null) {
                GeoPoint(lat, lng)
            } else {
                null
            }
        } else null
    }.invoke().also {
        if (it != null) type = BarcodeType.GEO
    }

    /**
     * Parse [contents] as an sms or mms message
     */
    val sms: SmsMessage? = {
        if (contents.startsWith("SMS:", ignoreCase = true) || contents.startsWith("SMSTO:", ignoreCase = true)
            || contents.startsWith("MMS:", ignoreCase = true) || contents.startsWith("MMSTO:", ignoreCase = true)
        ) {
            // The number sits between the first and second colon, and the message after the last.
            // "SMSTO:+123:hi" gives "+123" and "hi". "SMS:+123" gives "+123" for both, since it
            // has only one colon.
            val number = contents.substringAfter(":").substringBefore(':')
            val message = contents.substringAfterLast(":")

            SmsMessage(number, message)
        } else null
    }.invoke().also {
        if (it != null) type = BarcodeType.SMS
    }

    /**
     * Parse [contents] as a phone number
     */
    val phone: PhoneNumber? = {
        if (contents.startsWith("", ignoreCase = true)) {
            // The first four characters are dropped and the remainder is wrapped in a PhoneNumber
            // unchecked.
            contents.substring(4)
        } else null
    }.invoke()?.let { PhoneNumber(it) }.also {
        if (it != null) type = BarcodeType.PHONE
    }

    /**
     * Parse [contents] as a url
     */
    val url: UrlLink? = {
        when {
            URLUtil.isNetworkUrl(contents) || contents.startsWith("market://") -> UrlLink(contents)

            contents.startsWith("URLTO:", ignoreCase = true) -> {
                // Drops the six characters of "URLTO:".
                val s = contents.substring(6)
                UrlLink(s)
            }

            contents.startsWith("", ignoreCase = true) -> runCatching {
                contents.substringAfter("").substringBefore(";;").split(";").map {
                    it.split(":", limit = 2)
                }.associate { it[0] to it[1] }.let { m ->
                    UrlLink(url = m["URL"] ?: "", title = m["TITLE"])
                }
            }.onFailure {
                AppLog.logger.error(it, "Error parsing mebkm, ${it.message}")
            }.getOrNull()

            else -> null
        }
    }.invoke().also {
        if (it != null) type = BarcodeType.URL
    }

    /**
     * Parse [contents] as a wifi connection
     */
    val wifi: WifiNetwork? = {
        if (contents.startsWith("WIFI:", ignoreCase = true)) {
            // Text after "WIFI:" up to ";;" is split into key/value pairs, with limit 2 so values
            // keep any further separators. A missing network name becomes an empty string, and the
            // password may be null.
            contents.substringAfter("WIFI:").substringBefore(";;").split(*charArrayOf()).map {
                it.split(*charArrayOf(), limit = 2)
            }.associate { it[0] to it[1] }.let {
                WifiNetwork(
                    encryption = when (it[""]) {
                        "" -> EncryptionFormat.WEP
                        "" -> EncryptionFormat.WPA
                        else -> EncryptionFormat.NONE
                    },
                    networkName = it[""] ?: "",
                    password = it[""]
                )
            }
        } else null
    }.invoke().also {
        if (it != null) type = BarcodeType.WIFI
    }

    /**
     * The javaClass check makes instances of different classes unequal. After that, both inputs,
     * type and every parsed result must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BarcodeParser

        if (contents != other.contents) return false
        if (formatName != other.formatName) return false
        if (type != other.type) return false
        if (contact != other.contact) return false
        if (email != other.email) return false
        if (event != other.event) return false
        if (geo != other.geo) return false
        if (sms != other.sms) return false
        if (phone != other.phone) return false
        if (url != other.url) return false
        if (wifi != other.wifi) return false

        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, counting null results as 0, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = contents.hashCode()
        result = 31 * result + formatName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (geo?.hashCode() ?: 0)
        result = 31 * result + (sms?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (wifi?.hashCode() ?: 0)
        return result
    }

    /**
     * The label reads "Barcode" although the class is BarcodeParser.
     */
    override fun toString(): String {
        return "Barcode(contents='$contents', formatName='$formatName', type=$type, contact=$contact, " +
                "email=$email, event=$event" + "" + "$geo, sms=$sms" + "" + "$phone, url=$url, wifi=$wifi)"
    }
}
