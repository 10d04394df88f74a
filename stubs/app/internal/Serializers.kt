// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.internal

import app.descriptor.ContextualDescriptor
import kotlin.reflect.KClass

object Serializers {
    /** The serializer registered for [kClass]: none here. */
    fun serializerFor(descriptor: ContextualDescriptor, kClass: KClass<*>): Any? = null
}
