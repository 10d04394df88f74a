/*
 * Registers application-wide activity callbacks whose behaviour depends on mode. In mode 0, every
 * resume builds consent request parameters with debug settings that force the EEA geography. It
 * then stores the ConsentInformation in AdsInitializer.consentInformation, asks for a consent
 * update, and starts the ads SDKs when consent already allows requests. In any other mode, resume
 * and pause are passed to Adjust, and the other lifecycle events are ignored.
 */
package app.ads.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.setup.CallbackAdapter
import com.adjust.sdk.Adjust
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import logging.AppLog

/**
 * Mode 0 refreshes ad consent when an activity resumes; any other mode forwards resume/pause to Adjust.
 */
class ConsentLifecycleCallbacks(val mode: Int) : Application.ActivityLifecycleCallbacks {
    
    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                AppLog.logger.log("onActivityResumed: activity=${activity::class.simpleName}")
                AppLog.logger.log("requestConsentInfoUpdate: activity=${activity::class.simpleName}")
                
                val consentDebugParams = ConsentDebugSettings.Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId("your_test_device_hashed_id")
                        .build()
                
                val params = ConsentRequestParameters.Builder()
                        .setConsentDebugSettings(consentDebugParams)
                        .build()
                
                // The value is kept on the shared AdsInitializer object so other code reads the
                // same consent state.
                AdsInitializer.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                
                AdsInitializer.consentInformation?.requestConsentInfoUpdate(
                    activity, params, CallbackAdapter(activity, 3), ConsentErrorListener(0)
                )
                
                // This is checked right after the update is requested rather than in its callback,
                // so it reflects the consent state known at this moment. Repeated resumes are
                // harmless because initializeMobileAds runs its setup only once.
                if (AdsInitializer.consentInformation?.canRequestAds() == true) {
                    AdsInitializer.initializeMobileAds(activity)
                }
            }
            else -> Adjust.onResume()
        }
    }
    
    override fun onActivityPaused(activity: Activity) {
        if (mode != 0) {
            Adjust.onPause()
        }
    }
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    
    override fun onActivityStarted(activity: Activity) {}
    
    override fun onActivityStopped(activity: Activity) {}
    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    
    override fun onActivityDestroyed(activity: Activity) {}
}
