// Stand-in for the Braze SDK's push event (com.braze:android-sdk-base), which is not served here.
package com.braze.events

import com.braze.enums.BrazePushEventType
import com.braze.models.push.BrazeNotificationPayload

class BrazePushEvent(val eventType: BrazePushEventType, val notificationPayload: BrazeNotificationPayload)
