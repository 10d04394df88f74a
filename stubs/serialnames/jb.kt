// Not an SDK stand-in: the code shrinker's names for kotlinx.serialization, pointed at the real library.
package jb

import kotlinx.serialization.PolymorphicSerializer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "FunctionName")
fun e_2(kClass: KClass<*>): PolymorphicSerializer<Any> = PolymorphicSerializer(kClass as KClass<Any>)
