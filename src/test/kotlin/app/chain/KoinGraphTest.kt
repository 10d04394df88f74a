package app.chain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.analytics.TrackerBase
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import location.LocationApis
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The module declarations (kinds 2, 3, 5 and 7) loaded as the app's start lambda loads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun graphResolvesAnalyticsBarcodeViewModelAndIncludedModules() {
        val eager = Module(true).also { LambdaDispatcher(2)(it) }
        val barcode = Module(false).also { LambdaDispatcher(3)(it) }
        val weather = Module(false).also { LambdaDispatcher(7)(it) }
        val location = Module(false).also { LambdaDispatcher(5)(it) }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(listOf(eager, barcode) + weather.withIncluded() + location)
        }
        val koin = GlobalContext.get()

        // Analytics is created at start and shared; the trackers list is resolved by its List type.
        assertSame(koin.get<Analytics>(), koin.get<Analytics>())
        assertEquals(1, koin.get<List<TrackerBase>>().size)
        // A new view model for every request, over one repository.
        assertNotSame(koin.get<BarcodeViewModel>(), koin.get<BarcodeViewModel>())
        // Kind 7 includes kind 6, whose HTTP client gives up connecting after 10 seconds.
        assertEquals(10_000, koin.get<OkHttpClient>().connectTimeoutMillis)
        // Kind 5 gives the location API's Retrofit service.
        assertNotNull(koin.get<LocationApis>())
    }
}
