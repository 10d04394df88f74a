// Stand-in for Firebase Crashlytics internals (not served here): the accessors app.setup.CallbackAdapter calls.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class SessionReportingCoordinator {
    companion object {
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<Any?>): Any? = null
    }
}

object Utils {
    /** Lets the waiting thread go once the task has finished. */
    @JvmStatic
    fun a(latch: CountDownLatch, task: Task<Any?>): Any? {
        latch.countDown()
        return null
    }
}
