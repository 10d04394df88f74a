/*
 * Reacts to Braze push events when kind is 0 and ignores them for any other kind. The deeplink of
 * each event, if present, is saved as the "last_push_uri" analytics property. The event is then
 * tracked under "braze_" plus its lowercased type name, with five payload fields. Only an opened
 * notification goes further: its payload is turned into BrazeProperties and logged to Braze as
 * "push_notification_opened", through the Braze instance for the target's application context.
 */
package app.bootstrap

import app.analytics.Analytics
import logging.AppLog
import com.braze.Braze
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.braze.models.outgoing.BrazeProperties
import com.ralvolia.core.push.braze.BrazeInitWorker
import org.json.JSONObject

/**
 * Braze event subscriber selected by [kind]. Kind 0 handles [BrazePushEvent]s: it stores
 * the last push deeplink, tracks the event and, when a notification was opened, logs the
 * "push_notification_opened" custom event.
 */
class BrazePushSubscriber(
    val target: Any,
    val kind: Int,
) : IEventSubscriber<Any?> {

    override fun trigger(o: Any?) {
        when (kind) {
            0 -> {
                o as BrazePushEvent
                val eventType = o.eventType
                val payload = o.notificationPayload
                val deeplink = payload.deeplink
                // The cast runs for every kind-0 event, before the event type is checked, so
                // target has to be a BrazeInitWorker even when the worker is never used.
                val worker = target as BrazeInitWorker
                if (deeplink != null) {
                    Analytics.storeProperty(
                        Analytics.analytics,
                        "last_push_uri",
                        deeplink,
                    )
                }
                // For example, NOTIFICATION_OPENED is tracked as "braze_notification_opened". Each
                // null payload field is sent as an empty string, so all five keys are always
                // present.
                Analytics.hub.trackWith(
                    "braze_${eventType.name.lowercase()}",
                ) {
                    put("deeplink", deeplink ?: "")
                    put("category", payload.notificationCategory ?: "")
                    put("campaign_id", payload.campaignId ?: "")
                    put("channel_id", payload.notificationChannelId ?: "")
                    put("push_id", payload.pushUniqueId ?: "")
                }
                if (eventType == BrazePushEventType.NOTIFICATION_OPENED) {
                    AppLog.logger.debug(
                        "Braze notification opened: $payload"
                    )
                    val itemId = payload.deeplink
                        ?.substringAfterLast('/', "")
                        ?.substringBefore('?') ?: ""
                    val context = worker.applicationContext
                    val values = mapOf(
                        "campaign_id" to payload.campaignId,
                        "deeplink" to payload.deeplink,
                        "title_text" to payload.titleText,
                        "push_id" to payload.pushUniqueId,
                        "item_id" to itemId,
                    )
                    var properties: BrazeProperties? = null
                    // The map literal always holds five entries, so this branch always runs and
                    // properties is never null when the event is logged.
                    if (values.isNotEmpty()) {
                        val json = JSONObject()
                        for ((key, value) in values) {
                            json.put(key, value)
                        }
                        properties = BrazeProperties(json)
                    }
                    // Failures while logging the custom event are ignored.
                    runCatching {
                        Braze.getInstance(context)
                            .logCustomEvent("push_notification_opened", properties)
                    }
                }
            }
        }
    }
}
