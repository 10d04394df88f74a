// Not an SDK stand-in: the shrinker's name for kotlinx.serialization's buildSerialDescriptor.
package descriptorfactory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@OptIn(InternalSerializationApi::class)
fun buildSerialDescriptor(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
    kotlinx.serialization.descriptors.buildSerialDescriptor(name, kind, *typeParameters)
