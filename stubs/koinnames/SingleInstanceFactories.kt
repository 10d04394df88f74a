// Not an SDK stand-in: Koin 3.1.6 (io.insert-koin) internals as the module declarations call them: a single
// definition's factory, indexed in its module, built from the real Koin classes.
package app.di.factory

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind

object SingleInstanceFactories {
    /** A single-instance factory for [definition], indexed by its primary type in [module]. */
    fun <T> create(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        Pair(module, factory).bind(definition.primaryType)
        return factory
    }
}
