// Not an SDK stand-in: the shrinker's name for kotlinx.serialization's buildSerialDescriptor(name, kind, typeParameters,
// builder), with the builder as the merged lambda that receives it.
package S4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object i_2 {
    @OptIn(InternalSerializationApi::class)
    fun v(name: String?, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (Any?) -> Any?): SerialDescriptor =
        buildSerialDescriptor(name!!, kind, *typeParameters) { builder(this) }
}
