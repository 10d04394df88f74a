// Stand-in for Google's datatransport runtime (not served here): the types and accessors app.setup.CallbackAdapter uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class Uploader {
    companion object {
        @JvmStatic
        fun c(uploader: Uploader): Any? = null
    }
}

class WorkInitializer {
    companion object {
        @JvmStatic
        fun a(initializer: WorkInitializer): Any? = null
    }
}
