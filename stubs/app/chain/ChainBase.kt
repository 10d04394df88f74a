// Stands in for Ktor's io.ktor.util.pipeline.PipelineContext, the base of the interceptor chain.
package app.chain

import kotlinx.coroutines.CoroutineScope

abstract class ChainBase(val context: Any) : CoroutineScope {
    abstract fun getValue(): Any
    abstract suspend fun proceed(): Any
    abstract suspend fun proceedWith(value: Any): Any
    abstract suspend fun restartWith(value: Any): Any
}
