/*
 * Covers the result screen end to end. Codes are saved through the Koin BarcodeViewModel, and
 * await waits on the LiveData it returns. open then starts ScannerResultActivity with the saved id
 * and waits until the screen either closes or shows its action button. pressAction taps that
 * button and returns the intent it started. MediaProvider receives the save-image insert, so the
 * tests can check the row and the written bytes.
 */
package app.barcode

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import android.provider.MediaStore
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.analytics.awaitTrue
import app.result.ResultActionRunner
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.ScannerResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Waits (main looper and background work) for the first value of [live] that [accept]s. */
fun <T> await(live: LiveData<T>, accept: (T) -> Boolean = { true }): T {
    // Unit marks "nothing yet", because an accepted value may itself be null.
    var value: Any? = Unit
    // observeForever needs no lifecycle owner. Values that fail accept are skipped, and a later
    // accepted value can replace an earlier one before the loop sees it.
    live.observeForever { if (accept(it)) value = it }
    awaitTrue { value !== Unit }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** A code saved through the app's view model, shown by the result screen. */
@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {
    @After fun tearDown() = stopKoin()

    /**
     * Re-read on each use, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up in the global Koin context on each use; a new instance may come back each time.
     */
    private val viewModel get() = GlobalContext.get().get<BarcodeViewModel>()

    private fun open(content: String, type: BarcodeType): ScannerResultActivity {
        // Id 0 marks a new row and source 0 a scan; saveBarcode answers with the stored id.
        val id = await(viewModel.saveBarcode(BarcodeEntity(0L, 0, type, content, "QR_CODE", Color.BLACK, Color.WHITE)))
        val intent = Intent(app, ScannerResultActivity::class.java).putExtra("barcode_id", id)
        val screen = Robolectric.buildActivity(ScannerResultActivity::class.java, intent).setup().get()
        // A screen that fails to read its code finishes without showing the action button, so both
        // outcomes end the wait.
        awaitTrue { screen.isFinishing || screen.findViewById<View>(R.id.action_button)?.visibility == View.VISIBLE }
        return screen
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.pressAction(): Intent {
        findViewById<View>(R.id.action_button).performClick()
        // nextStartedActivity removes the intent from the shadow, so each press returns its own
        // intent.
        return shadowOf(this).nextStartedActivity
    }

    @Test fun savedCodeIsReadBackAndListedBySource() {
        val vm = viewModel
        // Saved with source 0; the second code below uses source 1.
        val scanId = await(vm.saveBarcode(BarcodeEntity(0L, 0, BarcodeType.URL, "https://example.com", "QR_CODE", Color.BLACK, Color.WHITE)))
        await(vm.saveBarcode(BarcodeEntity(0L, 1, BarcodeType.TEXT, "made here", "QR_CODE", Color.RED, Color.WHITE)))
        val read = await(vm.getBarcodeEntity(scanId))!!
        assertEquals("https://example.com" to BarcodeType.URL, read.content to read.type)
        // The list starts filtered to source 0, so only the scanned code is there.
        assertEquals(listOf("https://example.com"), await(vm.barcodes).map { it.content })
        vm.setSource(1)
        // The accept filter skips the source-0 list still held by the LiveData until the source-1
        // list arrives.
        assertEquals(listOf("made here"), await(vm.barcodes) { it.none { e -> e.source == 0 } }.map { it.content })
        // Deleting answers with the number of rows removed, here 1.
        assertEquals(1, await(vm.deleteBarcode(read)))
    }

    @Test fun contactShowsItsDetailsAddsTheContactAndCopiesItsText() {
        val card = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nORG:Acme, Inc\nTEL:+15550100\nEND:VCARD"
        val screen = open(card, BarcodeType.CONTACT_INFO)
        assertEquals("Contact", screen.supportActionBar!!.title)
        assertEquals("Ann Lee" to "Acme, Inc", screen.text(R.id.nameView) to screen.text(R.id.organizationView))
        val started = screen.pressAction()
        assertEquals(ContactsContract.Intents.Insert.ACTION, started.action)
        assertEquals("Ann Lee", started.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("+15550100", started.getStringExtra(ContactsContract.Intents.Insert.PHONE))

        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_copy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the whole raw vCard text on the clipboard, not the formatted fields.
        assertEquals(card, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.share_title), ShadowToast.getTextOfLatestToast())
    }

    /** As written, every text of four characters or more is also read as a phone number, after its first four. */
    @Test fun urlIsShownAndDialledAsPhoneNumber() {
        val screen = open("https://example.com/?a=1,2", BarcodeType.URL)
        assertEquals("s://example.com/?a=1,2", screen.text(R.id.number))
        val started = screen.pressAction()
        assertEquals(Intent.ACTION_DIAL to "tel:s://example.com/?a=1,2", started.action to started.dataString)

        // The code image button sits below the code, which stays whole; a tap on the code opens it full screen.
        val code = screen.findViewById<View>(R.id.imageView)
        // The code image has a height and ends above the floating button.
        assertTrue(code.height > 0 && code.bottom <= screen.findViewById<View>(R.id.fab).top)
        code.performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        val image = viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView
        // The viewer dialog shows the very bitmap the screen holds.
        assertEquals(screen.bitmap, (image.drawable as BitmapDrawable).bitmap)
    }

    @Test fun locationShowsItsCoordinatesAndOpensTheMap() {
        val screen = open("geo:45.0,90.0", BarcodeType.GEO)
        assertEquals("45.0" to "90.0", screen.text(R.id.latitude) to screen.text(R.id.longitude))
        val started = screen.pressAction()
        assertEquals(Intent.ACTION_VIEW to "geo:45.0,90.0", started.action to started.dataString)
    }

    /** As written, the Wi-Fi reader splits on no delimiter: the parser throws and the screen closes. */
    @Test fun wifiCannotBeReadSoTheScreenCloses() {
        assertTrue(open("WIFI:S:home,net;T:WPA;P:secret;;", BarcodeType.WIFI).isFinishing)
    }

    @Test fun missingIdClosesTheScreen() {
        // With no barcode_id extra the screen closes itself.
        assertTrue(Robolectric.buildActivity(ScannerResultActivity::class.java).setup().get().isFinishing)
    }

    /** The open-link action (a network URL's) keeps the link's case: only the scheme is lower-cased. */
    @Test fun linkOpensWithItsOwnCase() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The runner is built from a parser and 6 and invoked with an activity to start.
        ResultActionRunner(BarcodeParser("HTTPS://example.com/?a=1,2&Token=AbC", "QR_CODE"), 6)(screen)
        assertEquals("https://example.com/?a=1,2&Token=AbC", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test fun stateSavedBeforeTheCodeLoadsKeepsItsId() {
        val intent = Intent(app, ScannerResultActivity::class.java).putExtra("barcode_id", 7L)
        val state = Bundle()
        // Only create() runs, so the code has not loaded, yet the saved state still holds the id
        // from the intent.
        Robolectric.buildActivity(ScannerResultActivity::class.java, intent).create().saveInstanceState(state)
        assertEquals(7L, state.getLong("barcode_id"))
    }

    @Test fun saveImageWritesToMediaStore() {
        // The provider is registered under the MediaStore authority, so the screen's insert
        // reaches it.
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val written = ByteArrayOutputStream()
        val imageUri = Uri.withAppendedPath(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "1")
        // The registered stream matches the "…/1" uri that MediaProvider.insert returns, so the
        // image bytes land in written.
        shadowOf(app.contentResolver).registerOutputStream(imageUri, written)
        val screen = open("https://example.com/?a=1,2", BarcodeType.URL)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save_image))
        awaitTrue { ShadowToast.getTextOfLatestToast() == app.getString(R.string.barcode_image_saved) }
        // The display name ends with the code's format, here QR_CODE.
        assertTrue(media.values!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("QR_CODE"))
        assertEquals("Pictures/QR Scanner/scans", media.values!!.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(written.size() > 0)
    }

    /** The device's media store, reduced to the one row it is given. */
    class MediaProvider : ContentProvider() {
        /**
         * A copy of the values from the last insert, or null before any insert.
         */
        var values: ContentValues? = null
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            this.values = ContentValues(values)
            // Always answers with "1" appended, so the uri matches the stream registered in the
            // test.
            return Uri.withAppendedPath(uri, "1")
        }
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 1
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }
}
