package com.ralvolia.core.customtabs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import logging.AppLog

/** Opens the URI with a plain ACTION_VIEW intent (any browser) when no Custom Tabs browser is installed. */
class CustomTabsActionViewFallback : CustomTabsActivityHelper.CustomTabFallback {
    override fun openUri(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            AppLog.logError(e, "openUri: no activity to view $uri")
        }
    }
}
