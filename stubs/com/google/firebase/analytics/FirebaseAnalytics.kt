// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served here.
// Nothing is uploaded: each call is written to the device log under the tag "FA", as the SDK's own
// debug logging does.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.v(TAG, "Logging event: name=$name, params=$params")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.v(TAG, "Setting user property: $name=$value")
    }

    fun setUserId(id: String?) {
        Log.v(TAG, "Setting user id: $id")
    }

    fun setSessionTimeoutDuration(milliseconds: Long) {
        Log.v(TAG, "Session timeout: $milliseconds ms")
    }

    companion object {
        private const val TAG = "FA"
        internal val instance = FirebaseAnalytics()
    }
}
