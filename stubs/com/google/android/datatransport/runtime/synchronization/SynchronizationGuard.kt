// Stand-in for Google's datatransport runtime (not served here), as app.setup.CallbackAdapter implements it.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    fun interface CriticalSection<T> {
        fun execute(): T
    }
}
