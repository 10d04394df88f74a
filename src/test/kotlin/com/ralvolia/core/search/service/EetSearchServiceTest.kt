package com.ralvolia.core.search.service

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import com.ralvolia.core.trackedEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigExtension

@RunWith(RobolectricTestRunner::class)
class EetSearchServiceTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun searchOpensACustomTabWithTheSearchUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // a browser that offers Custom Tabs
        val browser = "com.example.browser"
        val packageManager = shadowOf(activity.packageManager)
        packageManager.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Main" }
        })
        val service = ComponentName(browser, "$browser.TabsService")
        packageManager.addServiceIfNotPresent(service)
        packageManager.addIntentFilterForService(service, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        RemoteConfigExtension.getPreferences(activity).edit().putString("search_flavor", "beta").commit()

        EetSearchService(activity).performSearch("qr code & more", EetSearchService.SEARCH_TYPE_INPUT)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(browser, opened.`package`)
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(1, opened.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0))
        val url = opened.data!!
        assertEquals("https://search.vendor.example/search", "${url.scheme}://${url.authority}${url.path}")
        assertEquals("qr code & more", url.getQueryParameter("q"))
        assertEquals("input", url.getQueryParameter("searchType"))
        assertEquals("beta", url.getQueryParameter("searchFlavor"))
        assertEquals(activity.packageName, url.getQueryParameter("packageName"))
        assertTrue(trackedEvents().toString(), trackedEvents().any { it.startsWith("search_submit") && "flavor=beta" in it })
    }
}
