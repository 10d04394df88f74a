package app.ads

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ads.nativeview.NativeAdTracker
import app.scanner.ui.ScannerFragment2
import com.ralvolia.core.iap.ui.PremiumBannerView
import easy.launcher.qrscanner.ScannerMainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.ralvolia.core.ads.view.EetNativeAdView
import com.ralvolia.qrscanner.app.R
import app.analytics.awaitTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class NativeAdSlotTest {
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var slot: EetNativeAdView

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.initialize(AppLovinSdkInitializationConfiguration.builder("key", activity).build(), null)
        awaitTrue { sdk.isInitialized }
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.adSize, "medium_150")
            .addAttribute(R.attr.adUnitId, "native-unit")
            .addAttribute(R.attr.screenName, "scanner")
            .build()
        slot = EetNativeAdView(activity, attrs)
        activity.setContentView(slot)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadRendersTheSizesTemplateAndIsReleasedWithTheActivity() {
        val events = trackAdEvents()
        slot.loadAd()
        awaitTrue { slot.childCount > 0 }

        val adView = slot.getChildAt(0) as MaxNativeAdView
        assertNotNull(adView.findViewById<View>(R.id.native_ad_title))
        assertEquals(View.VISIBLE, adView.findViewById<View>(R.id.native_ad_media).visibility)
        awaitTrue { events().size == 4 }
        assertEquals(listOf("ad_native_requested", "ad_native_loaded", "ad_impression", "ad_native_impression"), events().map { it.first })
        assertTrue("ad_size=MEDIUM_150" in events()[1].second)

        controller.pause().stop().destroy()
        assertNull(slot.nativeAdLoader)
    }

    @Test
    fun aLoadFailureOnTheScannerPageIsTrackedAndShowsThePremiumBanner() {
        shadowOf(controller.get().application).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScannerMainActivity::class.java).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val binding = activity.supportFragmentManager.fragments.filterIsInstance<ScannerFragment2>().single().binding!!
        val scannerSlot = binding.adView!!
        binding.premiumBannerContainer.removeAllViews()
        val events = trackAdEvents()

        val noFill = object : MaxError {
            override val code = 204
            override val message = "No fill"
        }
        NativeAdTracker(scannerSlot).onNativeAdLoadFailed("native-unit", noFill)

        assertEquals("ad_native_failed", events().single().first)
        assertTrue("error_code=204" in events().single().second)
        assertTrue(binding.premiumBannerContainer.getChildAt(0) is PremiumBannerView)
        assertNull(scannerSlot.adListener)
    }
}
