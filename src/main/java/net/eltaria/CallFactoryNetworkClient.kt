package net.eltaria

import D9.I_2
import I2.i_2
import I2.t_2
import a.a_2
import coil3.network.NetworkRequest
import java.io.Closeable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import rb.C_2
import rb.K_2

/**
 * As a data class, two clients wrapping equal call factories compare equal.
 */
data class CallFactoryNetworkClient(
    val callFactory: C_2,
) : i_2 {
    override suspend fun a(
        request: NetworkRequest,
        block: I2.l,
    ): Any? = executeCall(callFactory, request, block)

    companion object {
        @JvmStatic
        suspend fun executeCall(
            callFactory: C_2,
            request: NetworkRequest,
            block: I2.l,
        ): Any? {
            @Suppress("UNCHECKED_CAST")
            val onResponse = block as suspend (t_2) -> Any?
            val call = callFactory.a(a_2.e(request))
            // Suspends until the enqueued call answers; cancelling the coroutine cancels the call.
            val response = suspendCoroutineUninterceptedOrReturn<Any?> { uncheckedContinuation ->
                val continuation = Wa.l(1, I_2.N(uncheckedContinuation))
                continuation.s()
                val callback = ContinuationCallback(0, call, continuation)
                call.c(callback)
                continuation.u(callback)
                continuation.r()
            } as Closeable
            // The response is closed when onResponse returns or throws, so the block must finish
            // reading the body before it returns.
            return response.use {
                onResponse(a_2.d(it as K_2))
            }
        }
    }
}
