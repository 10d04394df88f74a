package app.setup

import com.adjust.sdk.AdjustAttribution

import com.ralvolia.qrscanner.app.R

import kotlinx.coroutines.channels.ProducerScope

import kotlinx.coroutines.channels.awaitClose

import appcontext.AppContextHolder

import android.app.Application

import android.content.pm.ApplicationInfo

import app.ads.startup.ConsentLifecycleCallbacks

/**
 * Initializes the Adjust SDK, tracks the startup event, registers the lifecycle callbacks
 * and then suspends in [awaitClose] until the collector stops.
 */
internal suspend fun initAdjust(attributionSink: ProducerScope<AdjustAttribution>, context: AppContextHolder, deviceId: String) {
    val application: Application = context.application as Application
    // The debuggable flag of the application picks the sandbox environment and debug logging.
    // Without it, production is used and logs are suppressed.
    val debug: Boolean = (application.getApplicationInfo().flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    val token: String = application.getString(R.string.adjust_token)
    val environment: String = if (debug) com.adjust.sdk.AdjustConfig.ENVIRONMENT_SANDBOX else com.adjust.sdk.AdjustConfig.ENVIRONMENT_PRODUCTION

    val config = com.adjust.sdk.AdjustConfig(application, token, environment)
    config.setFbAppId(application.getString(R.string.fb_app_id))
    config.setLogLevel(if (debug) com.adjust.sdk.LogLevel.DEBUG else com.adjust.sdk.LogLevel.SUPPRESS)
    config.enableSendingInBackground()
    config.enableCostDataInAttribution()
    config.setExternalDeviceId(deviceId)
    // All settings, including the attribution listener, are set on config before initSdk receives
    // it.
    config.setOnAttributionChangedListener(CallbackAdapter(target = attributionSink, kind = 0))
    com.adjust.sdk.Adjust.initSdk(config)

    val startupEvent = com.adjust.sdk.AdjustEvent(application.getString(R.string.adjust_event_app_startup))
    // The startup event is tracked only after initSdk has been called.
    com.adjust.sdk.Adjust.trackEvent(startupEvent)

    application.registerActivityLifecycleCallbacks(ConsentLifecycleCallbacks(1))

    attributionSink.awaitClose()
}
