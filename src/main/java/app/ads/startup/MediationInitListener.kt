/*
 * Continues ad startup once AdMob has finished initializing. In mode 0, it logs each adapter's
 * state and reads the AppLovin SDK key and the privacy and terms URLs from string resources. It
 * then configures the AppLovin settings and initializes AppLovin with MAX as the mediation
 * provider, passing the ProviderTask wrapped in a CallbackAdapter. Other modes do nothing.
 */
package app.ads.startup

import android.app.Activity
import android.net.Uri
import androidx.preference.PreferenceManager
import app.bitmap.ProviderTask
import app.setup.CallbackAdapter
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import logging.AppLog
import util.AppInfo

/**
 * Mode 0 starts the AppLovin SDK once AdMob is ready.
 */
class MediationInitListener(
    val mode: Int,
    val owner: Any?,
    val callback: Any?,
) : OnInitializationCompleteListener {
    
    /**
     * Mode 0 requires owner to be an Activity and callback a ProviderTask. A wrong type throws
     * ClassCastException.
     */
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        when (mode) {
            0 -> {
                AppLog.logger.log("initializeAppLovinSdk: admob init complete")
                val statusMap = initializationStatus.adapterStatusMap
                for ((adapterClass, status) in statusMap) {
                    AppLog.logger.log("initializeAppLovinSdk: admob adapter status, $adapterClass: " +
                                      "${status.initializationState}")
                }
                
                // owner and callback are typed Any?, so mode 0 casts them back to the Activity and
                // ProviderTask that AdsInitializer passed in.
                val activity = owner as Activity
                val sdkKey = activity.getString(2132017241)
                val initConfig = AppLovinSdkInitializationConfiguration
                        .builder(sdkKey, activity)
                        .setMediationProvider(AppLovinMediationProvider.MAX)
                        .build()
                
                // The settings are changed before initialize is called, so they are in place when
                // the SDK starts; audio is muted.
                val sdkSettings = AppLovinSdk.getInstance(activity).settings
                sdkSettings.isMuted = true
                // The identifier comes from the user_id key in the default shared preferences and
                // is null when no value is stored.
                sdkSettings.setUserIdentifier(
                    PreferenceManager.getDefaultSharedPreferences(activity).getString("user_id", null)
                )
                
                sdkSettings.setVerboseLogging(AppInfo.isDebuggable(activity))
                
                // The built-in terms and privacy flow is turned off, but both URIs are still set
                // from resources.
                activity.apply {
                    sdkSettings.termsAndPrivacyPolicyFlowSettings.setEnabled(false)
                    sdkSettings.termsAndPrivacyPolicyFlowSettings.setPrivacyPolicyUri(
                        Uri.parse(getString(2132017735))
                    )
                    sdkSettings.termsAndPrivacyPolicyFlowSettings.setTermsOfServiceUri(
                        Uri.parse(getString(2132017884))
                    )
                }
                
                // MAX is set both on the initialization configuration and on the SDK instance.
                AppLovinSdk.getInstance(activity).setMediationProvider(AppLovinMediationProvider.MAX)
                AppLovinSdk.getInstance(activity).initialize(
                    initConfig, CallbackAdapter(callback as ProviderTask, 4)
                )
            }
        }
    }
}
