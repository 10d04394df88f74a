// Stand-in for AppLovin's SDK entry point: initialization always succeeds.
package com.applovin.sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {
    val settings = AppLovinSdkSettings()

    @Volatile
    var isInitialized = false
        private set

    fun setMediationProvider(mediationProvider: String) {}

    /** Reports completion on the main thread, as the SDK does. */
    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        // The configuration is ignored and initialization always succeeds with an empty
        // configuration, while the real SDK contacts its servers.
        Handler(Looper.getMainLooper()).post {
            isInitialized = true
            listener?.onSdkInitialized(AppLovinSdkConfiguration())
        }
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration?)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

class AppLovinSdkConfiguration

class AppLovinSdkSettings {
    var isMuted = false
    val termsAndPrivacyPolicyFlowSettings = TermsAndPrivacyPolicyFlowSettings()

    /**
     * These settings are dropped and have no effect here.
     */
    fun setUserIdentifier(userIdentifier: String?) {}
    fun setVerboseLogging(enabled: Boolean) {}

    class TermsAndPrivacyPolicyFlowSettings {
        fun setEnabled(enabled: Boolean) {}
        fun setPrivacyPolicyUri(uri: Uri) {}
        fun setTermsOfServiceUri(uri: Uri) {}
    }
}

object AppLovinMediationProvider {
    const val MAX = "max"
}

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String) {
    class Builder(private val sdkKey: String) {
        fun setMediationProvider(mediationProvider: String) = this
        fun build() = AppLovinSdkInitializationConfiguration(sdkKey)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}
