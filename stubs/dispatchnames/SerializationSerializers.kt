// Not an SDK stand-in: the shrinker's names for kotlinx.serialization's ObjectSerializer and PolymorphicSerializer,
// whose annotation lists are internal in the library.
package serialization

import kotlin.reflect.KClass

class ClassSerializer<T : Any>(val serialName: String, val objectInstance: T) {
    var classAnnotations: List<Annotation> = emptyList()
}

class PolymorphicSerializer<T : Any>(val baseClass: KClass<T>) {
    var annotations: List<Annotation> = emptyList()
}
