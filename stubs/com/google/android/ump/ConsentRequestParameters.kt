// Stand-in for Google's User Messaging Platform request parameters and debug settings.
package com.google.android.ump

import android.content.Context

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null
        fun setConsentDebugSettings(settings: ConsentDebugSettings) = apply { debugSettings = settings }
        fun build() = ConsentRequestParameters(debugSettings)
    }
}

class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        /**
         * Ignores geography and test device ids, which UMP's debug settings use.
         */
        fun setDebugGeography(geography: Int) = this
        fun addTestDeviceHashedId(hashedId: String) = this
        fun build() = ConsentDebugSettings()
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }
}
