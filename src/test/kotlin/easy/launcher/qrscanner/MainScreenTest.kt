/*
 * Drives the scanner's main activity under Robolectric through its pager pages. The tests switch
 * pages, feed decodes into the scan page, and read back what was saved and which screen was
 * opened. Each launch and page change is followed by settle, which advances the main looper so
 * that fragments, coroutines and Compose can catch up. Scans go in as real ZXing decodes of
 * generated QR bitmaps, either through the barcode view's private callback or through the picker's
 * result. The test then reads the barcode table through the DAO from Koin and reads the id in the
 * result screen's intent. Compose pages are checked through their merged semantics tree, which
 * holds the same texts and click actions that accessibility uses. Koin is stopped after each test
 * so the next launch can start it again.
 */
package easy.launcher.qrscanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.test.core.app.ApplicationProvider
import app.analytics.awaitTrue
import app.barcode.BarcodeDao
import androidx.sqlite.db.SimpleSQLiteQuery
import app.barcode.BarcodeType
import app.scanner.ui.BarcodeListFragment
import app.scanner.ui.ScanFragment
import app.scanner.ui.ScannerFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import easy.launcher.qrscanner.view.ScannerView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** The main screen as AppStartActivity opens it, on the app's own Koin graph and database. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    /** The scan's beep plays on the host's media player, which needs to be told the sound's length. */
    @Before fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }

    @After fun tearDown() = stopKoin()

    /**
     * With camera false the CAMERA permission stays ungranted. setup() creates, starts, resumes
     * and shows the activity. The include_settings extra decides whether the settings page exists:
     * four pages with it, three without.
     */
    private fun launch(includeSettings: Boolean = true, camera: Boolean = true): ActivityController<ScannerMainActivity> {
        if (camera) shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(application, ScannerMainActivity::class.java).putExtra("include_settings", includeSettings)
        return Robolectric.buildActivity(ScannerMainActivity::class.java, intent).setup().also { settle() }
    }

    /**
     * Advances the clock ten times by 20 ms, 200 ms in all, and runs posted work at each step. One
     * idle pass is not enough, because posted work can post more work with delays.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Switches pages without smooth scrolling, so no animation has to run. single() fails if no
     * fragment of type T has been created yet, or if more than one exists.
     */
    private inline fun <reified T : Fragment> ScannerMainActivity.page(position: Int): T {
        binding.pager.setCurrentItem(position, false)
        settle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Runs the raw query off the main thread, because Room rejects main-thread queries unless the
     * database allows them. The query returns every saved row.
     */
    private fun saved() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<BarcodeDao>().query(SimpleSQLiteQuery("SELECT * FROM barcode")) }

    /** The id of the result screen that [activity] opened next, after the saved code is written. */
    private fun openedResult(activity: Activity): Long {
        var next: Intent? = null
        // nextStartedActivity takes one intent off the queue on each call. Intents without a
        // component are dropped, and polling goes on until one for an app screen appears.
        awaitTrue { next = shadowOf(activity).nextStartedActivity; next?.component != null }
        assertEquals(ScannerResultActivity::class.java.name, next!!.component!!.className)
        // The default is -1, so a missing extra can never match a real row id.
        return next!!.getLongExtra("barcode_id", -1)
    }

    /** Scanned texts hold a comma: the parser, as written, reads every text as a position first. */
    private fun qrCode(text: String): Bitmap = BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 300, 300)

    /** Compose semantics of a page (what accessibility reads). */
    private fun nodes(view: View): List<SemanticsNode> {
        // Collects every Compose root in the view tree, including roots nested inside other views.
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        // Passing true returns merged nodes, so a child's text shows up on the clickable node that
        // merges it.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun texts(view: View) = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }

    /** Each text of a page with its click action (what accessibility calls). */
    private fun clickables(view: View): Map<String, () -> Boolean> {
        return nodes(view).mapNotNull { node ->
            val text = node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text ?: return@mapNotNull null
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return@mapNotNull null
            text to click
        }.toMap()
    }

    @Test
    fun navigationAndPagesStayInStepAndBackReturnsToTheFirstPageThenLeaves() {
        val activity = launch().get()
        val binding = activity.binding
        assertEquals(4, binding.pager.adapter!!.itemCount)
        // Choosing the history item moves the pager to index 2. Setting the pager to index 1
        // selects the create item: each side follows the other.
        binding.navigationBar.selectedItemId = R.id.menu_history
        assertEquals(2, binding.pager.currentItem)
        binding.pager.currentItem = 1
        assertEquals(R.id.menu_create, binding.navigationBar.selectedItemId)

        // The first back press from page 1 returns to page 0 and leaves the activity running. Only
        // a back press on page 0 finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, binding.pager.currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutSettingsThereIsNoSettingsPage() {
        val binding = launch(includeSettings = false).get().binding
        assertEquals(3, binding.pager.adapter!!.itemCount)
        assertNull(binding.navigationBar.menu.findItem(R.id.menu_settings))
    }

    @Test
    fun aCameraScanIsSavedAndOpensTheResult() {
        val activity = launch().get()
        val scanner = activity.page<ScanFragment>(0).binding!!.scanner
        // The camera is a device: the decode it would hand over is a real ZXing decode of a QR image.
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        val callback = field.get(scanner.barcodeView) as BarcodeCallback
        // The source image is null: only the decoded result is passed.
        callback.barcodeResult(BarcodeResult(ScannerView.decodeBitmap(qrCode("camera,1")), null))

        val id = openedResult(activity)
        assertEquals(listOf("camera,1"), saved().map { it.content })
        // Exactly one row is saved, and its id is the one in the opened result's intent.
        assertEquals(saved().single().id, id)
    }

    @Test
    fun aPictureScanIsSavedAndOpensTheResultAndAPictureWithoutCodeSaysSo() {
        val activity = launch().get()
        val scanner = activity.page<ScanFragment>(0).binding!!.scanner
        fun choose(bitmap: Bitmap?) {
            // The old file is deleted first, so with a null bitmap no file exists and the Uri
            // handed back cannot be opened.
            val file = File(application.cacheDir, "picked.png").apply { delete() }
            bitmap?.let { b -> file.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            scanner.chooseButton.performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // Answers the picker with RESULT_OK and a file Uri, as a picked image would be
            // returned.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            settle()
        }

        choose(qrCode("picture,1"))
        openedResult(activity)
        assertEquals(listOf("picture,1"), saved().map { it.content })

        // An all-white 300×300 bitmap holds no code. It must show the not-found toast and add no
        // row.
        choose(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        assertEquals(application.getString(R.string.barcode_not_found_message), ShadowToast.getTextOfLatestToast())
        assertEquals(1, saved().size)
        // A picture that can no longer be opened ends the handling quietly.
        choose(null)
        assertEquals(1, saved().size)
    }

    @Test
    fun pagesDropTheirBindingWithTheirViewAndBindANewViewToItsLifecycle() {
        val activity = launch().get()
        val scan = activity.page<ScanFragment>(0)
        val create = activity.page<ScannerFragment>(1)
        val history = activity.page<BarcodeListFragment>(2)
        // Detaching destroys each page's view, and each binding must then be null.
        activity.supportFragmentManager.commitNow { listOf(scan, create, history).forEach { detach(it) } }
        assertEquals(listOf(null, null, null), listOf(scan.binding, create.binding, history.binding))
        activity.supportFragmentManager.commitNow { listOf(scan, create, history).forEach { attach(it) } }
        // After reattaching, each page has a new view, and its binding's lifecycleOwner must be
        // that new view's lifecycle owner.
        assertEquals(listOf(scan.viewLifecycleOwner, create.viewLifecycleOwner, history.viewLifecycleOwner),
            listOf(scan.binding!!.lifecycleOwner, create.binding!!.lifecycleOwner, history.binding!!.lifecycleOwner))
    }

    @Test
    fun theCreateListOpensTheCreateScreenForTheChosenType() {
        val activity = launch().get()
        val page = activity.page<ScannerFragment>(1)
        // Finds the URL entry by its title string and calls its click action, as accessibility
        // would.
        clickables(page.requireView())[application.getString(BarcodeType.URL.titleRes)]!!.invoke()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerCreateActivity::class.java.name, next.component!!.className)
        assertEquals(BarcodeType.URL, next.getSerializableExtra("type"))
    }

    @Test
    fun aScanShowsInTheOpenHistoryUnderTodayAndOpensFromThere() {
        val activity = launch().get()
        val page = activity.page<BarcodeListFragment>(2)
        // With nothing saved yet, the status view is shown. It must be GONE once a row is listed.
        assertEquals(View.VISIBLE, page.binding!!.status.root.visibility)
        val scanner = activity.page<ScanFragment>(0).binding!!.scanner
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (field.get(scanner.barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(ScannerView.decodeBitmap(qrCode("history,1")), null))
        val id = openedResult(activity)
        // Returns to the history page after the result screen was started.
        activity.page<BarcodeListFragment>(2)
        // Uses the page's own dateFormat, so the expected header matches whatever format the page
        // shows.
        val today = page.dateFormat.format(java.util.Date())
        awaitTrue {
            settle()
            // The host runs no new layout pass for the Compose view inside the pager once its rows change, so the
            // test runs the one a device frame would.
            page.binding!!.composeView.run {
                forceLayout()
                getChildAt(0).forceLayout()
                // Measures at the current size with EXACTLY, so the layout keeps the same bounds
                // and only the content is laid out again.
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                layout(left, top, right, bottom)
            }
            "history,1" in clickables(page.requireView())
        }
        assertTrue(texts(page.requireView()).any { today in it })
        assertEquals(View.GONE, page.binding!!.status.root.visibility)
        clickables(page.requireView())["history,1"]!!.invoke()
        // Clicking the listed row must open the same id as the scan that saved it.
        assertEquals(id, openedResult(activity))
    }
}
