// Not an SDK stand-in: the shrinker's names for androidx.concurrent's CallbackToFutureAdapter resolver (`l`) and
// completer (`k_2`, whose `c` is its cancellation future), as app.callback.DispatchAdapter implements and reads them.
package androidx.concurrent.futures

import java.util.concurrent.Executor

fun interface l {
    fun b(completer: k_2): Any?
}

class k_2 {
    @JvmField var c: CancellationFuture? = null

    class CancellationFuture {
        fun addListener(listener: Runnable, executor: Executor) {}
    }
}
