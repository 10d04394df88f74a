// Not an SDK stand-in: the code shrinker's names for kotlinx.serialization, pointed at the real library.
package android.support.v4.media.session

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

object b_2 {
    /** The class's own generated or built-in serializer, or null. */
    @OptIn(InternalSerializationApi::class)
    fun G(kClass: KClass<*>): KSerializer<out Any>? = kClass.serializerOrNull()
}
