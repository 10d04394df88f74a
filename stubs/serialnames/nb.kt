// Not an SDK stand-in: the code shrinker's names for kotlinx.serialization, pointed at the real library.
package nb

import kotlin.reflect.KClass

object b0_2 {
    fun g(kClass: KClass<*>): Boolean = kClass.java.isInterface
}
