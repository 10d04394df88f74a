// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not served here.
// A recorded exception is written to the device log under the tag "FirebaseCrashlytics"; nothing is uploaded.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
