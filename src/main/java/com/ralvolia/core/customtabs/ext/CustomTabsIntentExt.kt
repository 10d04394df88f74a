package com.ralvolia.core.customtabs.ext

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import androidx.browser.customtabs.CustomTabsIntent
import com.ralvolia.core.search.R

/**
 * Adds a search bar below the page (the tab's secondary toolbar): a tap brings the searching activity back to the
 * front, with the same start_from, for a new search.
 */
fun CustomTabsIntent.Builder.withSearchBar(activity: Activity, startFrom: String): CustomTabsIntent.Builder {
    val searchIntent = Intent(activity, activity.javaClass)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra("start_from", startFrom)
    val pendingIntent = PendingIntent.getActivity(
        activity, 0, searchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val searchBar = RemoteViews(activity.packageName, R.layout.custom_tabs_search_bar)
    return setSecondaryToolbarViews(searchBar, intArrayOf(R.id.custom_tabs_search_bar), pendingIntent)
}
