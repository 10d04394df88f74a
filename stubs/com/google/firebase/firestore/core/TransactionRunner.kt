// Stand-in for Cloud Firestore's transaction internals (not served here): what app.callback.DispatchAdapter names and
// calls, and the shrinker's work item `e_2` that it queues; this app keeps no Firestore data, so they do nothing.
package com.google.firebase.firestore.core

import androidx.concurrent.futures.k_2
import com.google.android.gms.tasks.Task
import java.util.concurrent.atomic.AtomicBoolean

class Transaction

class TransactionRunner {
    companion object {
        @JvmStatic fun a(runner: TransactionRunner, transaction: Transaction, task: Task<*>) {}
        @JvmStatic fun c(runner: TransactionRunner, source: Task<*>, task: Task<*>) {}
    }
}

class e_2(val cancelled: AtomicBoolean, val completer: k_2, val block: () -> Any?, val kind: Int = 0) : Runnable {
    override fun run() {}
}
