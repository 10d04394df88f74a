package app.barcode

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import app.result.ResultActionRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// ScannerApplication does not compile yet: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ResultActionTest {
    // The action runs with the result screen as its context.
    private val app by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test fun contactActionOpensContactInsert() {
        val parser = BarcodeParser("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nORG:Acme, Inc\nTEL:+15550100\nEND:VCARD", "QR_CODE")
        ResultActionRunner(parser, 0).invoke(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ContactsContract.Intents.Insert.ACTION, started.action)
        assertEquals("Ann Lee", started.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("+15550100", started.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    @Test fun urlActionOpensTheLowercasedLink() {
        ResultActionRunner(BarcodeParser("https://Example.com/A,b", "QR_CODE"), 6).invoke(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/a,b", started.action to started.dataString)
    }
}
