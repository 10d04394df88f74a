package app.ads.startup

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import logging.AppLog

/** Kind 0: a failed consent info update is only logged; ads stay off until a later update succeeds. */
class ConsentErrorListener(val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        AppLog.logger.warn("requestConsentInfoUpdate: failed, ${formError.errorCode}: ${formError.message}")
    }
}
