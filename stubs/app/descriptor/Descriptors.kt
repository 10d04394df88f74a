// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.descriptor

import kotlin.reflect.KClass

/** A serial type's name, kind and type parameters. */
class SerialDescriptor(val serialName: String, val kind: String, val typeParameters: List<SerialDescriptor>)

object SerialKinds {
    const val OPEN = "OPEN"
    const val SEALED = "SEALED"
}

class PolymorphicSerializer(val descriptor: SerialDescriptor, val baseClass: KClass<*>)

class ContextualDescriptor(val kClass: KClass<*>)
