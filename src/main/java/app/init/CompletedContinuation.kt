/*
 * Holds a completed result with an optional cancel handler, cancellation callback, resume token
 * and cause, all defaulting to null.
 */
package app.init

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((Throwable, Any?, kotlin.coroutines.CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
