package app.ads

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.ads.appopen2.AdMobAppOpenProvider
import app.ads.appopen2.AppLovinAppOpenProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import kotlinx.coroutines.launch
import app.analytics.awaitTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeAdTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstSourceLoadsThenShowReportsShownAndDismissed() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val events = trackAdEvents(application)
        val sdk = AppLovinSdk.getInstance(application)
        sdk.initialize(AppLovinSdkInitializationConfiguration.builder("key", application).build(), null)
        awaitTrue { sdk.isInitialized }
        val cpmAd = AdMobAppOpenProvider("cpm-unit", 2500.0)
        val controller = AdController2(listOf(cpmAd, AppLovinAppOpenProvider("fallback-unit")))

        var loadsFinished = 0
        ProcessLifecycleOwner.get().lifecycleScope.launch { controller.load(application) { loadsFinished++ } }
        awaitTrue { loadsFinished == 1 }
        assertSame(cpmAd, controller.ad)
        assertFalse(controller.adIntroductory)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dismissed = 0
        controller.ad!!.show(activity) { controller.destroy(); dismissed++ }
        awaitTrue { dismissed == 1 }

        assertEquals(
            listOf("ad_app_open_requested", "ad_app_open_loaded", "ad_app_open_displayed", "ad_app_open_hidden"),
            events().map { it.first },
        )
        assertTrue("screen_name=welcome" in events().last().second)
        assertNull(controller.ad)
    }
}
