// Stand-in for the Braze SDK's push payload (com.braze:android-sdk-base), which is not served here.
package com.braze.models.push

class BrazeNotificationPayload(
    val deeplink: String?,
    val notificationCategory: String?,
    val campaignId: String?,
    val notificationChannelId: String?,
    val pushUniqueId: String?,
    val titleText: String?,
) {
    override fun toString() =
        "BrazeNotificationPayload(deeplink=$deeplink, campaignId=$campaignId, channel=$notificationChannelId, pushId=$pushUniqueId, title=$titleText)"
}
