/*
 * Pins down what BarcodeParser actually gives for one URL, vCard, geo and Wi-Fi input each, built
 * from raw text and the QR_CODE format. Cases that throw are checked through runCatching as
 * IndexOutOfBoundsException.
 */
package app.barcode

import android.provider.ContactsContract.CommonDataKinds.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The parser as written (its hidden strings are empty): the last match sets the type. */
@RunWith(RobolectricTestRunner::class)
class BarcodeParserTest {
    /**
     * Constructing the parser can start Koin in the test application, and stopping it keeps the
     * global context from carrying into the next test.
     */
    @After fun tearDown() = stopKoin()

    @Test fun networkUrlIsReadAsUrl() {
        // The comma in the query must survive, so the URL is kept whole.
        val parser = BarcodeParser("https://example.com/?a=1,2", "QR_CODE")
        assertEquals(UrlLink("https://example.com/?a=1,2"), parser.url)
        assertEquals(BarcodeType.URL, parser.type)
        assertNull(parser.email)
    }

    @Test fun vcardGivesContact() {
        val card = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nN:Lee;Ann;;;\nORG:Acme, Inc\n" +
            "TEL;TYPE=CELL:+15550100\nEMAIL;TYPE=WORK:ann@example.com\nEND:VCARD"
        val contact = BarcodeParser(card, "QR_CODE").contact!!
        assertEquals("Ann Lee", contact.fullName)
        assertEquals("Ann", contact.firstName)
        // The vCard TYPE=CELL tag maps to Phone.TYPE_MOBILE.
        assertEquals(ContactInfo.PhoneEntry(Phone.TYPE_MOBILE, "+15550100"), contact.phones.single())
        assertEquals("ann@example.com", contact.emails.single().address)
    }

    @Test fun geoPrefixIsEmptySoEveryTextIsTriedAsCoordinates() {
        assertEquals(GeoPoint(1.5, 2.5), BarcodeParser("geo:1.5,2.5", "QR_CODE").geo)
        // Plain text such as "hello" goes through the coordinate reading too and ends in
        // IndexOutOfBoundsException.
        assertNotNull(runCatching { BarcodeParser("hello", "QR_CODE") }.exceptionOrNull() as? IndexOutOfBoundsException)
    }

    @Test fun wifiSplitHasNoDelimiterSoWifiTextThrows() {
        val error = runCatching { BarcodeParser("WIFI:S:home,net;T:WPA;P:secret;;", "QR_CODE") }.exceptionOrNull()
        assertNotNull(error as? IndexOutOfBoundsException)
    }
}
