// Not an SDK stand-in: the code shrinker's names for kotlinx.serialization, pointed at the real library.
package Sb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object c_2 {
    @Suppress("UNCHECKED_CAST")
    fun D(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
