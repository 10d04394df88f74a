// Stand-in for Google's datatransport runtime (not served here): the types and accessors app.setup.CallbackAdapter and app.callback.DispatchAdapter use.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class Uploader {
    companion object {
        @JvmStatic
        fun c(uploader: Uploader): Any? = null
        @JvmStatic fun e(uploader: Uploader, events: Iterable<*>): Any? = null
        @JvmStatic fun h(uploader: Uploader, counts: HashMap<*, *>): Any? = null
    }
}

class WorkInitializer {
    companion object {
        @JvmStatic
        fun a(initializer: WorkInitializer): Any? = null
    }
}
