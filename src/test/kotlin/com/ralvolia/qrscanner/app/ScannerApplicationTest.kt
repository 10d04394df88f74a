package com.ralvolia.qrscanner.app

import android.app.Activity
import app.ads.startup.AdsInitializer
import com.ralvolia.core.iap.BillingService
import com.ralvolia.core.iap.config.BillingRemoteConfig
import com.ralvolia.qrscanner.app.config.ApplicationRemoteConfig
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import remoteconfig.RemoteConfigRegistry

@RunWith(RobolectricTestRunner::class)
class ScannerApplicationTest {
    @After fun tearDown() = stopKoin()

    /** The manifest's application starts: remote configs registered, Koin up, ads start on the first resumed screen. */
    @Test fun applicationFromTheManifestStartsItsServices() {
        assertTrue(RuntimeEnvironment.getApplication() is ScannerApplication)
        val registered = RemoteConfigRegistry.extensions.map { it.javaClass.name }
        assertTrue(registered.containsAll(listOf(ApplicationRemoteConfig::class.java.name, BillingRemoteConfig::class.java.name)))
        assertNotNull(GlobalContext.get().getOrNull<BillingService>())

        Robolectric.buildActivity(Activity::class.java).setup()
        repeat(200) {
            if (AdsInitializer.isInitialized.get()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(AdsInitializer.isInitialized.get())
    }
}
