// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package com.google.firebase.crashlytics.internal.concurrency

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicBoolean

class CrashlyticsTasks {
    companion object {
        @JvmStatic fun a(source: TaskCompletionSource<*>, flag: AtomicBoolean, token: CancellationTokenSource, task: Task<*>): Any? = null
    }
}
