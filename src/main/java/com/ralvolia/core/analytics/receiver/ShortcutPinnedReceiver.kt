/*
 * Forwards shortcut-pin broadcasts to analytics along with all of their extras.
 */
package com.ralvolia.core.analytics.receiver

import app.analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLog

class ShortcutPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        AppLog.logger.log("onReceive: $intent")

        // A null intent, or any action other than the package name followed by
        // ".action.SHORTCUT_PINNED", is ignored.
        if (intent?.action != context.packageName + ".action.SHORTCUT_PINNED") return
        Analytics.hub.trackWith("shortcut_pin_complete") {
            // Each extra key is copied with its raw value.
            intent?.extras?.let { putAll(it.keySet().associateWith { key -> it.get(key) }) }
        }
    }
}
