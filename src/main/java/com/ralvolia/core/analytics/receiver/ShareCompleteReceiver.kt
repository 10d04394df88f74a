/*
 * Records a "share_complete" analytics event from a chooser-result broadcast, naming the chosen
 * app's package and the attached share type.
 */
package com.ralvolia.core.analytics.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import extensions.getParcelable
import app.analytics.Analytics
import java.util.LinkedHashMap

class ShareCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The system chooser fills EXTRA_CHOSEN_COMPONENT when the user picks a target.
        val name = intent.getParcelable(
            Intent.EXTRA_CHOSEN_COMPONENT,
            ComponentName::class.java
        )
        val type = intent.getStringExtra("share_type")
        // Logs only when the chooser reported a target and a share type was attached.
        if (name != null && type != null) {
            Analytics.analytics.logEvent(
                "share_complete",
                LinkedHashMap<String, String>().apply {
                    put("destination", name.packageName)
                    put("type", type)
                }
            )
        }
    }
}
