/*
 * Passes a subject value through a list of suspend interceptors in order, giving each one the
 * chain as receiver and the current value. A shared index points at the next interceptor, and -1
 * marks a finished chain. proceedWith swaps in a new value before continuing, and restartWith also
 * rewinds to the first interceptor.
 */
package app.chain

import kotlin.coroutines.CoroutineContext

class InterceptorChain(
    baseContext: Any,
    private val interceptors: List<suspend ChainBase.(Any) -> Unit>,
    subject: Any,
    override val coroutineContext: CoroutineContext
) : ChainBase(baseContext) {

    /**
     * Position of the next interceptor to run, or -1 once the chain has passed its end. At -1,
     * proceed only returns value.
     */
    private var index = 0
    private var value: Any = subject

    override fun getValue(): Any = value

    override suspend fun proceed(): Any {
        val currentIndex = index
        return when {
            currentIndex < 0 -> value
            currentIndex >= interceptors.size -> {
                index = -1
                value
            }
            else -> invokeNext()
        }
    }

    // Runs the remaining interceptors one after another until the chain is finished.
    suspend fun invokeNext(): Any {
        while (true) {
            val currentIndex = index
            if (currentIndex != -1) {
                if (currentIndex < interceptors.size) {
                    val interceptor = interceptors[currentIndex]
                    // The index moves forward before the call, so an interceptor that calls
                    // proceed runs the later interceptors itself. When control returns, the loop
                    // sees -1 and stops.
                    index = currentIndex + 1
                    interceptor.invoke(this, value)
                    continue
                }
                index = -1
            }
            return value
        }
    }

    override suspend fun proceedWith(value: Any): Any {
        this.value = value
        return proceed()
    }

    override suspend fun restartWith(value: Any): Any {
        index = 0
        this.value = value
        return proceed()
    }

}
