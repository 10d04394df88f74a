// Not an SDK stand-in: kotlinx.serialization's buildSerialDescriptor(name, kind, typeParameters, builder), with the
// builder as the merged lambda that receives it.
package descriptorfactory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@OptIn(InternalSerializationApi::class)
fun buildSerialDescriptor(name: String?, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (Any?) -> Any?): SerialDescriptor =
    kotlinx.serialization.descriptors.buildSerialDescriptor(name!!, kind, *typeParameters) { builder(this) }
