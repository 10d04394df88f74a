// Not an SDK stand-in: the shrinker's names for kotlinx.coroutines classes, pointed at the real ones.
package app.init

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch as startCoroutine
import kotlin.coroutines.CoroutineContext

typealias CompletableRequest = kotlinx.coroutines.CompletableJob
typealias Disposable = kotlinx.coroutines.DisposableHandle
typealias JobHandle = kotlinx.coroutines.Job

object AppDispatchers {
    val io get() = kotlinx.coroutines.Dispatchers.IO
}

fun CoroutineScope.launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
    startCoroutine(context, block = block)

fun failure(message: String, cause: Throwable) = kotlinx.coroutines.CancellationException(message, cause)
