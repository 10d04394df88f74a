// Stand-in for Google Mobile Ads' RequestConfiguration.
package com.google.android.gms.ads

/**
 * Keeps only the test device ids, while the SDK's configuration and builder also carry content
 * rating and child-directed settings.
 */
class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        fun setTestDeviceIds(testDeviceIds: List<String>) = apply { this.testDeviceIds = testDeviceIds }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}
