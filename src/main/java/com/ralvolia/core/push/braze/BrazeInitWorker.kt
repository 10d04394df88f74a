/*
 * Sets up the Braze SDK in the background once its preconditions hold. It fails for good when the
 * API key, endpoint or Firebase sender id resource is empty. It asks WorkManager to retry while
 * the start flow is unfinished or notifications are disabled. On success it configures Braze from
 * string and boolean resources and hands the Firebase token and Braze device id to
 * BrazeTokenCallbacks. It also subscribes to push events and copies the user id, user class,
 * advertising id and default-launcher flag from analytics into BrazeUser.
 */
package com.ralvolia.core.push.braze

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.preference.PreferenceManager
import app.analytics.Analytics
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.ralvolia.core.push.R
import com.google.firebase.messaging.FirebaseMessaging
import logging.AppLog
import logging.Logger
import app.bootstrap.BrazePushSubscriber
import app.bootstrap.BrazeTokenCallbacks
import kotlin.time.Duration.Companion.hours
import util.AppInfo

class BrazeInitWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val logger: Logger = AppLog.tree
        logger.debug("doWork: ")

        val apiKey = applicationContext.getString(R.string.com_braze_api_key)
        val customEndpoint = applicationContext.getString(R.string.com_braze_custom_endpoint)
        val fcmId = applicationContext.getString(R.string.com_braze_firebase_cloud_messaging_sender_id)

        if (apiKey.isEmpty() || customEndpoint.isEmpty() || fcmId.isEmpty()) {
            logger.error("Braze API key, custom endpoint, or Firebase Sender ID is missing")
            // A failure is final, and WorkManager will not rerun this request; the work only runs
            // again when it is enqueued anew, for example by PushInitializer at the next app
            // start.
            return Result.failure()
        }

        if (!PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("start.completed", false)) {
            logger.debug("Start not completed, delaying Braze initialization")
            // A retry makes WorkManager reschedule this same work after its backoff delay, so the
            // steps below run only once the start flag is set.
            return Result.retry()
        }

        // This is checked before configure, so Braze is not set up without notification
        // permission; the worker keeps retrying until permission is granted.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            logger.debug("Notifications arent granted, delaying Braze initialization")
            return Result.retry()
        }

        if (AppInfo.isDebuggable(applicationContext)) {
            BrazeLogger.enableVerboseLogging()
        }

        // Most feature switches come from boolean resources, so they can differ per build without
        // changing this code.
        Braze.configure(
            applicationContext,
            BrazeConfig.Builder()
                .setApiKey(apiKey)
                .setCustomEndpoint(customEndpoint)
                .setFirebaseCloudMessagingSenderIdKey(fcmId)
                .setIsFirebaseCloudMessagingRegistrationEnabled(applicationContext.resources.getBoolean(R.bool.com_braze_firebase_cloud_messaging_registration_enabled))
                .setIsFirebaseMessagingServiceOnNewTokenRegistrationEnabled(applicationContext.resources.getBoolean(R.bool.com_braze_firebase_messaging_service_on_new_token_registration_enabled))
                .setIsLocationCollectionEnabled(applicationContext.resources.getBoolean(R.bool.com_braze_enable_location_collection))
                .setIsPushWakeScreenForNotificationEnabled(applicationContext.resources.getBoolean(R.bool.com_braze_push_wake_screen_for_notification_enabled))
                .setOptInWhenPushAuthorized(true)
                .setSessionTimeout(24.hours.inWholeSeconds.toInt())
                .build()
        )

        // One callbacks class receives both the Firebase token task and the Braze device id. Both
        // arrive asynchronously and may come after doWork has already returned success.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(BrazeTokenCallbacks(this))

        Braze.getInstance(applicationContext).getDeviceIdAsync(BrazeTokenCallbacks(this))

        Braze.getInstance(applicationContext).subscribeToPushNotificationEvents(BrazePushSubscriber(this, 0))

        val brazeUser = BrazeUser.getInstance(applicationContext)
        // Each property is copied only when analytics has a value. BrazeUser forwards it only when
        // it differs from what was stored before. The user id also becomes the external id, which
        // switches the Braze user before the attributes below are set.
        Analytics.analytics.getProperty(BrazeUser.ATTR_USER_ID, null)?.let {
            brazeUser.setExternalId(it)
            brazeUser.setCustomAttribute(BrazeUser.ATTR_USER_ID, it)
        }
        Analytics.analytics.getProperty(BrazeUser.ATTR_USER_CLASS, null)?.let {
            brazeUser.setCustomAttribute(BrazeUser.ATTR_USER_CLASS, it)
        }
        Analytics.analytics.getProperty("advertising_id", null)?.let {
            brazeUser.setCustomAttribute(BrazeUser.ATTR_DEVICE_ID, it)
        }
        Analytics.analytics.getProperty("is_default_launcher", null)?.let {
            brazeUser.setCustomAttribute(BrazeUser.ATTR_IS_DEFAULT_LAUNCHER, it)
        }

        return Result.success()
    }
}
