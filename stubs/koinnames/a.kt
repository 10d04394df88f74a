// Not an SDK stand-in: the code shrinker's names for Koin 3.1.6 (io.insert-koin) internals, as the first
// commit's module declarations call them, pointed at the real Koin classes.
package a

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import kotlin.reflect.KClass

object a_2 {
    /** Binds the definition to one more type. */
    fun j(definition: Pair<Module, InstanceFactory<*>>, clazz: KClass<*>) = definition.bind(clazz)
}
