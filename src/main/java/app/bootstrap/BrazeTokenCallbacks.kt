/*
 * Serves as both the FCM token listener and the Braze device-id callback for one worker. A
 * successful token task registers its result as the Braze push token for the worker's application
 * context, while a failed one is only logged. A received device id is logged and stored in the
 * default shared preferences under "braze_device_id".
 */
package app.bootstrap

import logging.AppLog
import androidx.preference.PreferenceManager
import com.braze.Braze
import com.braze.events.IValueCallback
import com.ralvolia.core.push.braze.BrazeInitWorker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Registers the FCM token with Braze and stores the Braze device id for [worker].
 */
class BrazeTokenCallbacks(
    val worker: BrazeInitWorker,
) : OnCompleteListener<String>, IValueCallback<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            Braze.getInstance(worker.applicationContext)
                .registeredPushToken = task.result
        } else {
            AppLog.logger.error(
                task.exception,
                "Failed to get FCM token"
            )
        }
    }

    override fun onSuccess(deviceId: String) {
        AppLog.logger.debug("Braze Device ID: $deviceId")
        val prefs = PreferenceManager.getDefaultSharedPreferences(worker.applicationContext)
        val editor = prefs.edit()
        editor.putString("braze_device_id", deviceId)
        editor.apply()
    }
}
