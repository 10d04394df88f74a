/*
 * Builds a search URL from the query and stored analytics properties, opens it in a Custom Tab,
 * then records the search with analytics and Adjust. When the activity is a LifecycleOwner,
 * construction registers this object as an observer. onStart then binds the Custom Tabs service
 * and onStop unbinds it. The connection callbacks keep isCustomTabsConnected current, and
 * mayLaunchUrls uses it to decide whether to send warm-up hints. performSearch gathers the flavor,
 * ids, counter, age and version code in turn, and launches the tab before it tracks the event.
 */
package com.ralvolia.core.search.service

import extensions.screenName

import app.analytics.Analytics

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ralvolia.core.customtabs.CustomTabsActionViewFallback
import com.ralvolia.core.customtabs.CustomTabsActivityHelper
import com.ralvolia.core.customtabs.ext.withSearchBar
import com.ralvolia.core.search.R

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import logging.AppLog

import counters.Counters

import remoteconfig.RemoteConfigExtension

import appinfo.cachedVersionCode

class EetSearchService(private val activity: Activity) :
    DefaultLifecycleObserver,
    CustomTabsActivityHelper.ConnectionCallback {

    private val screenName: String = activity.screenName
    /**
     * Empty when the intent or its start_from extra is missing, so analytics and the search bar
     * always receive a non-null string.
     */
    private val startFrom: String = activity.intent?.getStringExtra("start_from").orEmpty()
    private var isCustomTabsConnected = false

    /**
     * The callbacks are registered here and cleared in onDestroy, so the helper stops calling into
     * this object once the activity is destroyed.
     */
    val customTabHelper = CustomTabsActivityHelper().apply {
        setConnectionCallbacks(this@EetSearchService)
    }

    companion object {
        const val SEARCH_TYPE_TOPIC = "topic"
        const val SEARCH_TYPE_INTENT = "intent"
        const val SEARCH_TYPE_SPEECH = "speech"
        const val SEARCH_TYPE_RECENT = "recent"
        const val SEARCH_TYPE_INPUT = "input"
        const val SEARCH_TYPE_AUTOCOMPLETE = "autocomplete"
    }

    /**
     * An activity that is not a LifecycleOwner never gets onStart or onStop, so binding is left to
     * the caller through customTabHelper.
     */
    init {
        AppLog.debug("init: screenName=$screenName, startFrom=$startFrom")
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun performSearch(
        query: String,
        searchType: String,
    ) {
        AppLog.debug("performSearch: query=$query, searchType=$searchType")

        // A missing remote config value falls back to "default". The flavor is stored as an
        // analytics property and also sent in the URL and the event.
        val searchFlavor = RemoteConfigExtension.getPreferences(activity)
            .getString("search_flavor", null) ?: "default"
        Analytics.storeProperty(
            Analytics.analytics,
            "search_flavor",
            searchFlavor
        )

        val gaid = Analytics.analytics.getProperty(
            "advertising_id",
            "00000000-0000-0000-0000-000000000000"
        )

        // userClass has a fixed default, while usrDateOfBirth below reads the same property with a
        // null default, so age is computed only when the property exists.
        val userClass =
            Analytics.analytics.getProperty(
                "user_class",
                "19700101"
            )
        val userId =
            Analytics.analytics.getProperty("user_id", null)
                .orEmpty()

        // The value returned by increment is reported as search_count_total.
        val searchCountTotal = Counters.getInstance(activity)
            .increment("search_count_total")

        val usrDateOfBirth = Analytics.analytics
            .getProperty("user_class", null)

        // Age in days: for example, a user_class value 30 days before today gives 30. A parse
        // failure is logged and yields 0, and a missing property also yields 0.
        val userAge = if (usrDateOfBirth != null) {
            runCatching {
                val userBirthDate = LocalDate.parse(Analytics.formatDate(usrDateOfBirth))
                val currentDate = LocalDate.now()
                ChronoUnit.DAYS.between(userBirthDate, currentDate)
            }
                .onFailure { AppLog.logError(it, "Error calculating user age") }
                .getOrNull() ?: 0L
        } else 0L

        // The version code is looked up once and cached for later searches
        val versionCode: Long = cachedVersionCode ?: (runCatching {
            val packageManager = activity.packageManager
            val packageName = activity.packageName
            val packageInfo = runCatching {
                // The PackageInfoFlags overload is required from API 33, where the int-flags form
                // is deprecated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }
            }.getOrNull()
            // A null packageInfo leaves the cache unset and the code becomes 0, so the lookup is
            // tried again on the next search.
            packageInfo?.let { info ->
                val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode
                } else {
                    info.versionCode.toLong()
                }
                cachedVersionCode = code
                code
            }
        }.getOrNull() ?: 0L)

        // Uri.Builder percent-encodes each value, so a query such as "a&b" stays inside the single
        // q parameter.
        val searchUri: Uri = Uri.Builder()
            .scheme("https")
            .authority("search.vendor.example")
            .appendPath("search")
            .appendQueryParameter("q", query)
            .appendQueryParameter("searchType", searchType)
            .appendQueryParameter("searchFlavor", searchFlavor)
            .appendQueryParameter("packageName", activity.packageName)
            .appendQueryParameter(
                "versionCode",
                versionCode
                    .toString()
            )
            .appendQueryParameter("gaid", gaid)
            .appendQueryParameter("userClass", userClass)
            .appendQueryParameter("userId", userId)
            .build()
        // The tab opens before any tracking, so the events are sent only after the search is
        // shown.
        launchCustomTab(searchUri)

        Analytics.hub.track(
            "search_submit",
            mapOf(
                "screen_name" to screenName,
                "start_from" to startFrom,
                "flavor" to searchFlavor,
                "type" to searchType,
                "q" to query,
                "search_count_total" to searchCountTotal,
                "user_age_in_days" to userAge,
            )
        )
        val adjustToken = activity.getString(R.string.adjust_tracker_token_search)
        // Adjust errors are logged and not rethrown, so performSearch still completes.
        runCatching {
            val adjustEvent =
                AdjustEvent(adjustToken)
            Adjust.trackEvent(adjustEvent)
        }.onFailure {
                AppLog.logError(it, "trackEvent: failed to track event")
            }
    }

    fun mayLaunchUrls(vararg urls: String) {
        // Warm-up hints are dropped while the service is not connected.
        if (isCustomTabsConnected) {
            customTabHelper.mayLaunchUrl(*urls)
        }
    }

    fun launchCustomTab(uri: Uri) {
        CustomTabsActivityHelper.openCustomTab(
            activity,
            createCustomTabsIntent(),
            uri,
            CustomTabsActionViewFallback(),
        )
    }

    /**
     * Built on the helper's session, so URLs warmed through mayLaunchUrls apply to this tab.
     */
    fun createCustomTabsIntent(): CustomTabsIntent = CustomTabsIntent.Builder(customTabHelper.session)
        .withSearchBar(activity, startFrom).build().apply {
        intent.apply {
            // A value of 1 shows the page title.
            putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE)
            // Browsers that do not read these extras ignore them.
            putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
            putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
            putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
        }
    }

    override fun onCustomTabsConnected() {
        isCustomTabsConnected = true
    }

    override fun onCustomTabsDisconnected() {
        isCustomTabsConnected = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only clears the callbacks; unbinding has already happened in onStop.
        customTabHelper.setConnectionCallbacks(null)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Pairing this with onStop keeps the service bound only while the activity is started.
        customTabHelper.bindCustomTabsService(activity)
    }

    override fun onStop(owner: LifecycleOwner) {
        customTabHelper.unbindCustomTabsService(activity)
    }
}
