package app.ads

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.ralvolia.core.iap.billingDataStore
import com.ralvolia.core.iap.config.BillingRemoteConfig
import kotlinx.coroutines.runBlocking
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.AppOpenAdManager.Companion.loadAd
import app.ads.appopen.AppOpenAdManager.Companion.showAd
import app.analytics.awaitTrue
import app.scanner.ui.ScanFragment
import app.util.ActivityUtils
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.ralvolia.core.ads.activity.AppOpenAdActivity
import com.ralvolia.qrscanner.app.R
import easy.launcher.qrscanner.ScannerMainActivity
import easy.launcher.qrscanner.ScannerResultActivity
import easy.launcher.qrscanner.view.ScannerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    @After
    fun tearDown() = stopKoin()

    /** The main screen's scan page; the returned scan hands over a code as the camera would and waits for the result. */
    private fun scanPage(): Pair<ScannerMainActivity, (String) -> Intent> {
        val application = ApplicationProvider.getApplicationContext<Application>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScannerMainActivity::class.java).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        // The camera is a device: the decode it would hand over is a real ZXing decode of a QR image (the parser,
        // as written, reads every text as a position first: the text holds a comma after its fourth character).
        val barcodeView = fragment.binding!!.scanner.barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView)
        return activity to { text ->
            val code = BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 300, 300)
            (callback as BarcodeCallback).barcodeResult(BarcodeResult(ScannerView.decodeBitmap(code), null))
            var next: Intent? = null
            awaitTrue { next = shadowOf(activity).nextStartedActivity; next?.component?.className == ScannerResultActivity::class.java.name }
            next!!
        }
    }

    @Test
    fun adLoadedForTheScreenIsShownAfterAScanThenTheResultOpens() {
        val (activity, scanThenResult) = scanPage()
        // The first scan uses up the page's interstitial; an app-open ad is loaded for the screen.
        var events = trackAdEvents()
        scanThenResult("scanned,1")
        assertTrue(events().map { it.first }.containsAll(listOf("ad_inter_displayed", "ad_inter_hidden")))
        val adUnit = activity.getString(R.string.id_app_open_high)
        val screen = ActivityUtils.resolve(activity)
        val manager = AppOpenAdManager.sharedCache.getInstance(activity)
        manager.loadAd(adUnit, screen)
        awaitTrue { manager.isAdReady(adUnit, screen) }

        events = trackAdEvents()
        assertTrue(scanThenResult("scanned,2").getLongExtra("barcode_id", -1) > 0)
        assertTrue(events().map { it.first }.containsAll(listOf("ad_app_open_displayed", "ad_app_open_impression", "ad_app_open_hidden")))
        assertTrue("screen_name=$screen" in events().first { it.first == "ad_app_open_hidden" }.second)
        // A shown ad is loaded again for the next scan.
        awaitTrue { manager.isAdReady(adUnit, screen) }
        manager.destroyAd(adUnit, screen)
    }

    @Test
    fun withPremiumGrantedTheScanPageDropsItsAdsAndAScanOpensTheResultAtOnce() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val premium = intPreferencesKey(BillingRemoteConfig.getPremiumSubscriptionId(application))
        runBlocking { application.billingDataStore.edit { it[premium] = Purchase.PurchaseState.PURCHASED } }
        try {
            // From the page's start on, no ad loads or shows: the native slot goes, and a scan opens the result at once.
            val events = trackAdEvents()
            val (activity, scanThenResult) = scanPage()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
            awaitTrue { fragment.binding!!.adView!!.parent == null }
            scanThenResult("scanned,3")
            assertTrue(events().isEmpty())
        } finally {
            runBlocking { application.billingDataStore.edit { it.clear() } }
        }
    }

    @Test
    fun withoutReadyAdNextActionRunsAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = AppOpenAdManager.sharedCache.getInstance(activity)
        // The process-wide manager holds the application, not the activity it was first asked from.
        assertTrue(manager.context is Application)
        var nextActionRuns = 0
        manager.showAd("open-unit", "result") { nextActionRuns++ }
        assertEquals(1, nextActionRuns)
        manager.destroyAd("open-unit", "result")
    }

    @Test
    fun adScreenOpensOnlyThisAppsDestination() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        fun open(destination: Intent) = Robolectric.buildActivity(AppOpenAdActivity::class.java,
            Intent(application, AppOpenAdActivity::class.java).putExtra("ad_unit_id", "open-unit")
                .putExtra("screen_name", "result").putExtra(Intent.EXTRA_INTENT, destination)).create().get()
        // This app's package, but another app's component: the component decides, so it is refused.
        val foreign = open(Intent().setPackage(application.packageName).setClassName("other.app", "other.app.Main"))
        assertTrue(foreign.isFinishing && !foreign.launchAllowed)
        // With no ad ready, the app's own destination opens.
        val own = open(Intent(application, ScannerResultActivity::class.java))
        awaitTrue { shadowOf(own).nextStartedActivity?.component?.className == ScannerResultActivity::class.java.name }
    }
}
