// Stand-in for the Braze SDK's logger switch (com.braze:android-sdk-base), which is not served here.
package com.braze.support

object BrazeLogger {
    var verbose = false
        private set

    @JvmStatic
    fun enableVerboseLogging() {
        verbose = true
    }
}
