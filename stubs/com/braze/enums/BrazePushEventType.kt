// Stand-in for the Braze SDK's push event types (com.braze:android-sdk-base), which is not served here.
package com.braze.enums

enum class BrazePushEventType { NOTIFICATION_RECEIVED, NOTIFICATION_OPENED, NOTIFICATION_DELETED }
