// Stand-in for the Braze SDK's configuration (com.braze:android-sdk-base), which is not served here.
package com.braze.configuration

class BrazeConfig private constructor(val apiKey: String?, val customEndpoint: String?, val sessionTimeout: Int) {
    class Builder {
        private var apiKey: String? = null
        private var customEndpoint: String? = null
        private var sessionTimeout = 10

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun setCustomEndpoint(endpoint: String) = apply { customEndpoint = endpoint }
        /**
         * This and the next five setters are dropped, so the configuration keeps only the key,
         * endpoint and session timeout.
         */
        fun setFirebaseCloudMessagingSenderIdKey(senderId: String) = this
        fun setIsFirebaseCloudMessagingRegistrationEnabled(enabled: Boolean) = this
        fun setIsFirebaseMessagingServiceOnNewTokenRegistrationEnabled(enabled: Boolean) = this
        fun setIsLocationCollectionEnabled(enabled: Boolean) = this
        fun setIsPushWakeScreenForNotificationEnabled(enabled: Boolean) = this
        fun setOptInWhenPushAuthorized(optIn: Boolean) = this
        fun setSessionTimeout(seconds: Int) = apply { sessionTimeout = seconds }
        fun build() = BrazeConfig(apiKey, customEndpoint, sessionTimeout)
    }
}
