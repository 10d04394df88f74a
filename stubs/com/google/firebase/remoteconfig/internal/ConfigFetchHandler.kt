// Stand-in for Firebase Remote Config's fetch internals (not served here): the continuations app.callback.DispatchAdapter calls.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import java.util.Date

class ConfigFetchHandler {
    companion object {
        @JvmStatic fun c(handler: ConfigFetchHandler, date: Date, task: Task<*>): Any? = null
        @JvmStatic fun d(handler: ConfigFetchHandler, headers: HashMap<*, *>, task: Task<*>): Any? = null
    }
}

class ConfigRealtimeHttpClient {
    companion object {
        @JvmStatic fun b(client: ConfigRealtimeHttpClient, first: Task<*>, second: Task<*>, task: Task<*>): Any? = null
        @JvmStatic fun a(client: ConfigRealtimeHttpClient, source: Task<*>, task: Task<*>): Any? = null
    }
}
