// Stand-in for Google's datatransport runtime (not served here): the stores app.setup.CallbackAdapter calls.
package com.google.android.datatransport.runtime.scheduling.persistence

interface EventStore {
    fun cleanUp(): Int
}

interface ClientHealthMetricsStore {
    fun loadClientMetrics(): Any?
}
