// Not an SDK stand-in: the shrinker's names for androidx.concurrent's CallbackToFutureAdapter resolver (`l`) and
// completer (`k_2`, whose `c` is its cancellation future), as app.callback.DispatchAdapter and app.tasks.CallbackAdapter implement and read them.
package androidx.concurrent.futures

import com.google.common.util.concurrent.ListenableFuture

fun interface l {
    fun b(completer: k_2): Any?
}

class k_2 {
    @JvmField var c: ListenableFuture<*>? = null
}
