// Not an SDK stand-in: the shrinker's name for Koin 3.1.6's bind (one more type for a definition).
package app.di.binding

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import kotlin.reflect.KClass

object ModuleRegistry {
    fun register(definition: Pair<Module, InstanceFactory<*>>, clazz: KClass<*>) = definition.bind(clazz)
}
