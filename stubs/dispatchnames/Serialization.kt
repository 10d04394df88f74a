// Not an SDK stand-in: the shrinker's name for a kotlinx.serialization (1.6.3) internal descriptor: only the few
// members the merged lambdas read.
package descriptors

/** ~ kotlinx.serialization.internal.ObjectSerializer's descriptor elements. */
class ObjectDescriptor(
    val elementNames: List<String>,
    val elementDescriptors: List<kotlinx.serialization.descriptors.SerialDescriptor>,
)
