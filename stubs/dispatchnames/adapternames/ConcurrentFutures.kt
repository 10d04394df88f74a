// Not an SDK stand-in: the shrinker's names for androidx.concurrent's CallbackToFutureAdapter resolver (`l`) and
// completer (`k_2`, whose `c` is its cancellation future), as app.callback.DispatchAdapter and app.tasks.CallbackAdapter implement and read them.
package androidx.concurrent.futures

fun interface l {
    fun b(completer: k_2): Any?
}

class k_2 {
    @JvmField var c: K5.s_2? = null
}
