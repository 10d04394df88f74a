// Not an SDK stand-in: the shrinker's names for kotlinx.serialization (1.6.3) classes, pointed at the real ones where
// they are public; the library's internal serializers and descriptors get the few members the merged lambdas read.
package descriptors

/** ~ kotlinx.serialization.internal.ObjectSerializer's descriptor elements. */
class ObjectDescriptor(
    val elementNames: List<String>,
    val elementDescriptors: List<kotlinx.serialization.descriptors.SerialDescriptor>,
)
