// Not an SDK stand-in: the code shrinker's names for Koin 3.1.6 (io.insert-koin) internals, as the first
// commit's module declarations call them, pointed at the real Koin classes.
package com.mbridge.msdk.video.bt.component

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind

object e_2 {
    /** A single-instance factory for [definition], indexed by its primary type in [module]. */
    fun <T> e(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        Pair(module, factory).bind(definition.primaryType)
        return factory
    }
}
