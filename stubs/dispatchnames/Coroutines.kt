// Not an SDK stand-in: the shrinker's names for kotlinx.coroutines classes, pointed at the real ones.
package app.init

typealias CompletableRequest = kotlinx.coroutines.CompletableJob
typealias Disposable = kotlinx.coroutines.DisposableHandle
typealias JobHandle = kotlinx.coroutines.Job

fun failure(message: String, cause: Throwable) = kotlinx.coroutines.CancellationException(message, cause)
