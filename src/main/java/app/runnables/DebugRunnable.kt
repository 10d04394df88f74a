package app.runnables

import android.app.Activity
import logging.AppLog

/** Debug-only actions posted by screens; [kind] picks the action. */
class DebugRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Main screen: logs what the screen was started with.
            6 -> {
                val activity = owner as Activity
                AppLog.d("debug: ${activity.javaClass.simpleName} extras=${activity.intent?.extras?.keySet()}")
            }
        }
    }
}
