package com.ralvolia.core.analytics.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import extensions.getParcelable
import providers.getAnalytics
import java.util.LinkedHashMap

class ShareCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val name = intent.getParcelable(
            Intent.EXTRA_CHOSEN_COMPONENT,
            ComponentName::class.java
        )
        val type = intent.getStringExtra("share_type")
        // Logs only when the chooser reported a target and a share type was attached. getAnalytics
        // must return non-null here, or this throws.
        if (name != null && type != null) {
            context.getAnalytics()!!.logEvent(
                "share_complete",
                LinkedHashMap<String, String>().apply {
                    put("destination", name.packageName)
                    put("type", type)
                }
            )
        }
    }
}
