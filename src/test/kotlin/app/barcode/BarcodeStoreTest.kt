package app.barcode

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.ralvolia.core.barcode.data.BarcodeDatabase
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.Date

/** Waits (main looper and background work) for the first value of [live]. */
fun <T> await(live: LiveData<T>, accept: (T) -> Boolean = { true }): T {
    var value: Any? = Unit
    @Suppress("UNCHECKED_CAST")
    live.observeForever { if (accept(it)) value = it }
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (value !== Unit) break
        Thread.sleep(10)
    }
    check(value !== Unit) { "no value" }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** Starts Koin with the app's store classes, as the app's module declares them. */
fun startBarcodeKoin() = startKoin {
    modules(module {
        single { Room.databaseBuilder(RuntimeEnvironment.getApplication(), BarcodeDatabase::class.java, "barcode.db").build() }
        single { get<BarcodeDatabase>().barcodeDao() }
        single { BarcodeRepository(get()) }
        factory { BarcodeViewModel(get()) }
    })
}

// ScannerApplication does not compile yet: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BarcodeStoreTest {
    private val viewModel get() = GlobalContext.get().get<BarcodeViewModel>()

    @Before fun setUp() { startBarcodeKoin() }

    @After fun tearDown() = stopKoin()

    @Test fun savedCodeIsReadBackAndListedBySource() {
        val vm = viewModel
        val scanId = await(vm.saveBarcode(BarcodeEntity(0L, 0, BarcodeType.URL, "https://example.com", "QR_CODE", Color.BLACK, Color.WHITE)))
        await(vm.saveBarcode(BarcodeEntity(0L, 1, BarcodeType.TEXT, "made here", "QR_CODE", Color.RED, Color.WHITE)))
        val read = await(vm.getBarcodeEntity(scanId))!!
        assertEquals("https://example.com" to BarcodeType.URL, read.content to read.type)
        assertEquals(listOf("https://example.com"), await(vm.barcodes).map { it.content })
        vm.setSource(1)
        assertEquals(listOf("made here"), await(vm.barcodes) { it.none { e -> e.source == 0 } }.map { it.content })
        assertEquals(1, await(vm.deleteBarcode(read)))
    }

    @Test fun saveImageWritesToMediaStore() {
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val written = ByteArrayOutputStream()
        val app = RuntimeEnvironment.getApplication()
        val imageUri = Uri.withAppendedPath(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "1")
        shadowOf(app.contentResolver).registerOutputStream(imageUri, written)
        val result = await(viewModel.saveBarcodeBitmap(app, bitmap, Date(0), "qr_code"))
        assertTrue(result.exceptionOrNull().toString(), result.isSuccess)
        assertTrue(media.values!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("QR_CODE"))
        assertEquals("Pictures/QR Scanner/scans", media.values!!.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(written.size() > 0)
    }

    /** The device's media store, reduced to the one row it is given. */
    class MediaProvider : ContentProvider() {
        var values: ContentValues? = null
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            this.values = ContentValues(values)
            return Uri.withAppendedPath(uri, "1")
        }
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 1
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }
}
