/*
 * Writes each tracking call as one line in the app's log, naming the call and its arguments.
 * Errors go to the log at error level together with their exception.
 */
package analytics

import app.analytics.TrackerBase
import logging.AppLog

/** Debug builds' tracker: every call goes to the app's log and nowhere else. */
class LogAnalyticsTracker : TrackerBase() {
    override fun setUserProperties(properties: Map<String, Any?>) = AppLog.d("setUserProperties: $properties")

    override fun setUserProperty(name: String, value: String?) = AppLog.d("setUserProperty: $name=$value")

    override fun setUserId(userId: String?) = AppLog.d("setUserId: $userId")

    override fun setScreen(screen: String, screenClass: String?) = AppLog.d("setScreen: $screen ($screenClass)")

    override fun logEvent(eventName: String, params: Map<String, Any?>?) = AppLog.d("logEvent: $eventName $params")

    /**
     * The exception is passed to AppLog.e, and the params are printed in the message text.
     */
    override fun logError(exception: Throwable, params: Map<String, Any?>?) = AppLog.e(exception, "logError: $params")
}
