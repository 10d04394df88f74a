// Stand-in for Firebase's component injection types (not served here), as app.setup.CallbackAdapter implements them.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}

interface Deferred<T> {
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }
}
