/*
 * Turns a parsed barcode into one outside action, picked by an integer code and run when the
 * object is invoked with a Context. Codes 0 to 7 each read one typed field of the BarcodeParser
 * (contact, email, event, geo, sms, phone, url, wifi), build a system Intent for it and hand it to
 * DependencyHolder.start. Wi-Fi is the exception: on Android 11 and later it opens the system
 * add-network screen, and on older versions it configures the network through WifiManager and
 * shows a toast. Any other code falls through to a web search on the format name and raw contents.
 */
package app.result

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import app.barcode.BarcodeParser
import app.utils.DebugFlags
import dependency.DependencyHolder
import easy.launcher.qrscanner.R
import android.net.wifi.WifiNetworkSuggestion

/**
 * Implementing (Context) -> Unit lets an instance be stored as a button's action and run later
 * with whatever Context the click supplies. The caller must pair each actionType with a
 * parsedResult whose matching field is non-null, because every branch reads that field with !!.
 */
internal class ResultActionRunner(
    private val parsedResult: BarcodeParser,
    private val actionType: Int
) : (Context) -> Unit {

    override fun invoke(context: Context) {

        // Codes map as 0 contact, 1 email, 2 event, 3 geo, 4 SMS, 5 phone, 6 URL and 7 Wi-Fi; the
        // result screen passes 8 for web search, which lands in the else branch.
        when (actionType) {

            0 -> {

                // Throws NullPointerException if the barcode has no contact, so code 0 may only be
                // chosen when contact is set.
                val contact = parsedResult.contact!!
                val intent = Intent(ContactsContract.Intents.Insert.ACTION)

                intent.type = ContactsContract.Contacts.CONTENT_TYPE
                // When fullName is absent, first and last name are joined with one space, so "Ada"
                // and "Lovelace" become "Ada Lovelace".
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.fullName ?: "${contact.firstName} ${contact.lastName}")

                val phones = contact.phones

                // The insert screen takes at most three phones and three emails; entries past the
                // third are dropped, and missing slots put null extras through firstOrNull or
                // getOrNull.
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phones.firstOrNull()?.number)
                intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, phones.firstOrNull()?.type)
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phones.getOrNull(1)?.number)
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, phones.getOrNull(1)?.type)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, phones.getOrNull(2)?.number)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, phones.getOrNull(2)?.type)

                val emails = contact.emails

                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, emails.firstOrNull()?.address)
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, emails.firstOrNull()?.type)
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, emails.getOrNull(1)?.address)
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, emails.getOrNull(1)?.type)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, emails.getOrNull(2)?.address)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE, emails.getOrNull(2)?.type)

                val addresses = contact.addresses

                // Only the first address is used, its lines joined with ", ", so ["1 Main St",
                // "Springfield"] becomes "1 Main St, Springfield"; a null list or null lines gives
                // a null extra.
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, addresses?.firstOrNull()?.lines?.joinToString(", "))
                intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contact.jobTitles?.firstOrNull())
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contact.organization)
                intent.putExtra(ContactsContract.Intents.Insert.NOTES, contact.note)

                DependencyHolder.start(context, intent)
            }

            1 -> {

                val email = parsedResult.email!!
                val intent = Intent(Intent.ACTION_SEND)

                // The message/rfc822 type limits the handlers offered to apps that accept mail.
                intent.type = "message/rfc822"
                // EXTRA_EMAIL has to be a String array, even for a single recipient; cc and bcc
                // lists are turned into arrays, or stay null when absent.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email.address))
                intent.putExtra(Intent.EXTRA_CC, email.cc?.toTypedArray())
                intent.putExtra(Intent.EXTRA_BCC, email.bcc?.toTypedArray())
                intent.putExtra(Intent.EXTRA_SUBJECT, email.subject)
                intent.putExtra(Intent.EXTRA_TEXT, email.body)

                DependencyHolder.start(context, intent)
            }

            2 -> {

                val event = parsedResult.event!!
                // ACTION_INSERT on the events URI opens the calendar's new-event form prefilled
                // with these extras; nothing is saved until the user confirms.
                val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)

                intent.putExtra(CalendarContract.Events.TITLE, event.title)
                intent.putExtra(CalendarContract.Events.STATUS, event.status)
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start)
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)

                DependencyHolder.start(context, intent)
            }

            3 -> {

                val geo = parsedResult.geo!!

                // Coordinates go straight into a geo URI, so lat 52.52 and lng 13.405 give
                // "geo:52.52,13.405".
                val uri = Uri.parse("geo:${geo.lat},${geo.lng}")
                val intent = Intent(Intent.ACTION_VIEW, uri)

                DependencyHolder.start(context, intent)
            }

            4 -> {

                val sms = parsedResult.sms!!
                // The smsto scheme carries only the recipient; the message text travels in the
                // sms_body extra below.
                val uri = Uri.parse("smsto:${sms.number}")
                val intent = Intent(Intent.ACTION_SENDTO, uri)

                intent.putExtra("sms_body", sms.body)

                DependencyHolder.start(context, intent)
            }

            5 -> {

                val phone = parsedResult.phone!!
                val uri = Uri.parse("tel:${phone.number}")
                // ACTION_DIAL only fills in the dialer, so no call starts without the user.
                val intent = Intent(Intent.ACTION_DIAL, uri)

                DependencyHolder.start(context, intent)
            }

            6 -> {

                val url = parsedResult.url!!
                val uriString = url.url
                // Only the scheme is lower-cased ("HTTP://" opens like "http://"); path, query and
                // fragment keep their case.
                val uri = Uri.parse(uriString).normalizeScheme()
                val intent = Intent(Intent.ACTION_VIEW, uri)

                DependencyHolder.start(context, intent)
            }

            7 -> {

                val wifi = parsedResult.wifi!!

                // From API 30 (R) apps hand networks to the system dialog as suggestions; older
                // versions use the WifiConfiguration path below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    val networkSuggestions = arrayOf(
                        WifiNetworkSuggestion.Builder()
                            .setSsid(wifi.networkName)
                            .apply {
                                // A password is applied only as a WPA2 passphrase; without one the
                                // suggestion describes an open network.
                                wifi.password?.let {
                                    setWpa2Passphrase(it)
                                }
                            }
                            .build()
                    )

                    // EXTRA_WIFI_NETWORK_LIST is read as an ArrayList of Parcelables, so the array
                    // is copied into an ArrayList.
                    val suggestionList = ArrayList(networkSuggestions.asList())

                    val intent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS).apply {
                        putExtra(Settings.EXTRA_WIFI_NETWORK_LIST, suggestionList)
                    }

                    // This branch calls context.startActivity directly instead of
                    // DependencyHolder.start, which every other branch uses.
                    context.startActivity(intent)
                }
                else {

                    // Below R, the current connection is read from WifiManager and compared with
                    // the scanned SSID.
                    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

                    val connectionInfo = wifiManager.connectionInfo

                    // The system reports the current SSID in double quotes, e.g. "\"Home\"".
                    val needToConnect = connectionInfo.ssid != "\"${wifi.networkName}\""

                    // If the device is already on that SSID, no network is added and the flow goes
                    // straight to the success toast.
                    if (needToConnect) {

                        val configuration = WifiConfiguration().apply {

                            // The bit sets are cleared first so that only the settings made below
                            // describe the network.
                            allowedAuthAlgorithms.clear()
                            allowedKeyManagement.clear()
                            allowedGroupCiphers.clear()
                            allowedPairwiseCiphers.clear()
                            allowedProtocols.clear()

                            // WifiConfiguration expects a plain-text SSID and key wrapped in
                            // double quotes, so "Home" is stored as "\"Home\"".
                            SSID = "\"${wifi.networkName}\""
                            // An open network (no password) takes no key.
                            wifi.password?.let { preSharedKey = "\"$it\"" }
                                ?: allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                            wepTxKeyIndex = 0
                            // The high priority ranks this network above other saved ones when the
                            // system picks a network.
                            priority = 999999
                            status = WifiConfiguration.Status.ENABLED
                        }

                        // addNetwork returns -1 on failure; enableNetwork with true also disables
                        // the other configured networks, so the device moves to this one.
                        val netId = wifiManager.addNetwork(configuration)
                        val isEnabled = wifiManager.enableNetwork(netId, true)

                        // Either a negative id or a failed enable counts as failure.
                        val needToAskToConnect = netId < 0 || !isEnabled

                        if (needToAskToConnect) {

                            DebugFlags.showToast(context, context.getString(R.string.scanner_action_wifi_message_no))

                            // The early return stops the success toast below from also showing.
                            return
                        }
                    }

                    // Reached when the device was already connected or when adding and enabling
                    // both succeeded.
                    DebugFlags.showToast(context, context.getString(R.string.scanner_action_wifi_message_yes, wifi.networkName))
                }
            }

            else -> {

                // Fallback action: the query is the format name and raw contents separated by a
                // space.
                val intent = Intent(Intent.ACTION_WEB_SEARCH)
                    .putExtra(SearchManager.QUERY, "${parsedResult.formatName} ${parsedResult.contents}")

                val packageManager = context.packageManager

                // resolveActivity is wrapped in runCatching, so an exception is treated the same
                // as having no web-search handler.
                val activities = runCatching { packageManager.resolveActivity(intent, 0) }.getOrNull()

                val finalIntent = if (activities != null) {

                    intent
                }
                else {

                    // Without a handler a browser search is used instead; "EAN_13 4006381333931"
                    // is URI-encoded as "EAN_13%204006381333931" and appended as the q parameter.
                    val query = Uri.encode("${parsedResult.formatName} ${parsedResult.contents}")

                    val uri = Uri.parse("https://www.google.com/search?q=$query")

                    Intent(Intent.ACTION_VIEW, uri)
                }

                // Wrapping in a chooser lets the user pick the app, titled with the "more" string.
                val chooser = Intent.createChooser(finalIntent, context.getString(R.string.scanner_action_more))

                DependencyHolder.start(context, chooser)
            }
        }
    }
}
