// Not an SDK stand-in: Ktor's io.ktor.utils.io.ByteChannel (not served here): only what
// app.dispatch.LambdaDispatcher case 20 reads and calls.
package io.ktor.utils.io

interface ByteChannel {
    val isClosedForWrite: Boolean
    fun close(cause: Throwable)
}
