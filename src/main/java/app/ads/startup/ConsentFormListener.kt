package app.ads.startup

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import logging.AppLog

/** After the consent form (if one was needed) closes, the ads SDK starts when consent allows ads. */
class ConsentFormListener(private val activity: Activity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            AppLog.logger.warn("loadAndShowConsentFormIfRequired: ${formError.errorCode}: ${formError.message}")
        }
        if (AdsInitializer.consentInformation?.canRequestAds() == true) {
            AdsInitializer.initializeMobileAds(activity)
        }
    }
}
