/*
 * Logs an "appwidget_added" analytics event with the widget id and class name whenever a broadcast
 * carries a flattened component name.
 */
package com.ralvolia.core.analytics.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.analytics.Analytics

class AppWidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // Any exception thrown while reading extras or logging is caught and discarded.
        runCatching {
            intent.getStringExtra("component_name")?.let {
                // A missing widget id is logged as "0".
                val id = intent.getIntExtra("appWidgetId", 0)
                // An unparseable component string yields a null class name, which is logged as
                // "none".
                val className = ComponentName.unflattenFromString(it)?.className

                // A null context skips the event.
                context?.let { ctx ->
                    Analytics.analytics.logEvent(
                        "appwidget_added",
                        mapOf(
                            "id" to id.toString(),
                            "class_name" to (className ?: "none")
                        )
                    )
                }
            }
        }
    }
}
