/*
 * Drives the scan page's native ad slot through the real main activity under Robolectric. scanPage
 * grants the camera permission, sets up ScannerMainActivity and lets the main looper run. It then
 * returns the controller together with the binding of the page's single ScanFragment. The first
 * test follows one ad from load through rendering and tracked events, and then checks that
 * destroying the screen releases it. The second test restarts the activity so the slot asks for a
 * new ad. It waits for the slot's listener and hands that request a no-fill failure directly.
 */
package app.ads

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ads.nativeview.NativeAdTracker
import app.scanner.ui.ScanFragment
import com.ralvolia.core.iap.ui.PremiumBannerView
import databinding.ScannerBinding
import easy.launcher.qrscanner.ScannerMainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ralvolia.qrscanner.app.R
import app.analytics.awaitTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The scan page's native ad slot, as the main screen opens it from the app's start. */
@RunWith(RobolectricTestRunner::class)
class NativeAdSlotTest {
    /**
     * The application whose shadow receives the camera permission before each activity is built.
     */
    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Starting the activity leaves a global Koin context, and stopping it lets the next test's
     * activity start Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    private fun scanPage(): Pair<ActivityController<ScannerMainActivity>, ScannerBinding> {
        // Granted before the activity is built, so the scan page already has the permission when
        // it is created.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(ScannerMainActivity::class.java).setup()
        // Ten steps of 20 ms (200 ms of looper time) let posted and delayed work, such as adding
        // the fragment, run before the fragment manager is searched.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // single() fails the test unless exactly one ScanFragment is attached.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        return controller to fragment.binding!!
    }

    @Test
    fun aFreeUsersSlotLoadsRendersIsTrackedAndIsReleasedWithTheScreen() {
        // Tracking starts before the page opens, so the request event is captured too.
        val events = trackAdEvents()
        val (controller, binding) = scanPage()
        val slot = binding.adView!!
        // The slot gets a child only once an ad has loaded and rendered; awaitTrue gives this up
        // to 10 seconds.
        awaitTrue { slot.childCount > 0 }

        val adView = slot.getChildAt(0) as MaxNativeAdView
        assertNotNull(adView.findViewById<View>(R.id.native_ad_title))
        awaitTrue { events().any { it.first == "ad_native_impression" } }
        val native = events().filter { it.first.startsWith("ad_native") || it.first == "ad_impression" }
        // The order is exact: the request comes first, and the shared ad_impression comes just
        // before the native impression.
        assertEquals(listOf("ad_native_requested", "ad_native_loaded", "ad_impression", "ad_native_impression"), native.map { it.first })
        // Index 1 is the ad_native_loaded entry, and its parameter text must name the unit, screen
        // and size.
        assertTrue(listOf("ad_unit_id=scanner_native", "screen_name=scanner_main", "ad_size=BANNER_50").all { it in native[1].second })

        assertNotNull(slot.loadedAd)
        // After destroy the slot must have dropped both its loader and the loaded ad.
        controller.pause().stop().destroy()
        assertNull(slot.nativeAdLoader)
        assertNull(slot.loadedAd)
    }

    @Test
    fun aFailedLoadIsTrackedAndShowsThePremiumBanner() {
        val (controller, binding) = scanPage()
        val slot = binding.adView!!
        // Back on the page, the premium state is collected again and the slot asks for a new ad: a failure answers it
        // before the stand-in's ad does.
        controller.pause().stop().restart().start()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (slot.adListener == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(5) else looper.runOneTask()
        }
        // Emptied so that any PremiumBannerView found below can only have been added by the
        // failure.
        binding.premiumBannerContainer.removeAllViews()
        // Tracking starts only now, so single() sees just the failure event and not the earlier
        // requests.
        val events = trackAdEvents()

        val noFill = object : MaxError {
            override val code = 204
            override val message = "No fill"
        }
        // A NativeAdTracker over the slot is given the failure, just as the ad SDK would call its
        // load callback.
        NativeAdTracker(slot).onNativeAdLoadFailed(slot.adUnitId!!, noFill)

        assertEquals("ad_native_failed", events().single().first)
        assertTrue("error_code=204" in events().single().second)
        assertTrue(binding.premiumBannerContainer.getChildAt(0) is PremiumBannerView)
        // After a failure the slot no longer holds a listener.
        assertNull(slot.adListener)
    }
}
