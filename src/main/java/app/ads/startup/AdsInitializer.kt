/*
 * Starts ad setup once per process: initialize registers a mode-0 ConsentLifecycleCallbacks on the
 * application, whose resume handler stores the consent state in consentInformation and calls
 * initializeMobileAds when ads may be requested. initializeMobileAds uses setupStarted so that
 * only its first call launches the work. That work sets the AdMob request configuration and
 * initializes AdMob with a MediationInitListener, which goes on to start AppLovin.
 */
package app.ads.startup

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bitmap.ProviderTask
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog

internal object AdsInitializer {
    
    /**
     * Written by ConsentLifecycleCallbacks on each resume in mode 0, and null until the first such
     * resume.
     */
    var consentInformation: ConsentInformation? = null
    
    var lifecycleCallbacks: ConsentLifecycleCallbacks? = null
    
    /**
     * The first initializeMobileAds call sets this to true, so later calls, for example from each
     * activity resume, see true and return early.
     */
    val setupStarted = AtomicBoolean(false)
    
    /** Set once the SDKs are up, just before the queued listeners run. */
    val isInitialized = AtomicBoolean(false)
    
    val initializedListeners = mutableListOf<SoftReference<() -> Unit>>()
    
    /** Registers the consent callbacks unless UserConsentInitProvider already did. */
    fun initialize(application: Application) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = ConsentLifecycleCallbacks(0).also(application::registerActivityLifecycleCallbacks)
        }
    }
    
    fun initializeMobileAds(activity: Activity) {
        AppLog.logger.log("initializeMobileAdsSdk: activity=${activity::class.simpleName}")
        
        if (setupStarted.getAndSet(true)) {
            AppLog.logger.log("initializeMobileAdsSdk: already initialized")
            return
        }
        
        // Runs the SDK setup off the main thread.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val callback = ProviderTask(activity, 7)
            AppLog.logger.log("initializeAppLovinSdk: activity=${activity::class.simpleName}")
            // The configuration is set before MobileAds.initialize, so it is in place from the
            // first request.
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf("E76F6BA3A3723CCCAD7225ADA9E520BC")
                        )
                        .build()
            )
            MobileAds.initialize(activity, MediationInitListener(0, activity, callback))
        }
    }
}
