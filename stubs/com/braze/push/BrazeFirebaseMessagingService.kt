// Stand-in for the Braze SDK's Firebase messaging bridge (com.braze:android-sdk-ui), which is not served here.
// A Braze push (data "_ab" = "true") is handed to Braze's push subscribers as a received notification; no
// notification is drawn.
package com.braze.push

import android.content.Context
import com.braze.Braze
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.models.push.BrazeNotificationPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class BrazeFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        @JvmStatic
        fun isBrazePushNotification(remoteMessage: RemoteMessage): Boolean = remoteMessage.data["_ab"] == "true"

        @JvmStatic
        fun handleBrazeRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
            if (!isBrazePushNotification(remoteMessage)) return false
            val data = remoteMessage.data
            val payload = BrazeNotificationPayload(
                deeplink = data["uri"],
                notificationCategory = null,
                campaignId = data["cid"],
                notificationChannelId = data["ab_nc"],
                pushUniqueId = null,
                titleText = data["t"],
            )
            Braze.getInstance(context).publishPushEvent(BrazePushEvent(BrazePushEventType.NOTIFICATION_RECEIVED, payload))
            return true
        }
    }
}
