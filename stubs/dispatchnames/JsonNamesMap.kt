// Not an SDK stand-in: kotlinx-serialization-json's internal JsonNamesMap helpers, as app.bitmap.LambdaTask calls them:
// the naming strategy that applies to a class descriptor, and putting a deserialization name, refusing a name used twice.
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
object JsonNamesMap {
    fun namingStrategy(descriptor: SerialDescriptor, json: Json?) =
        if (descriptor.kind == StructureKind.CLASS) json?.configuration?.namingStrategy else null

    fun putDeserializationName(map: MutableMap<String?, Int?>, descriptor: SerialDescriptor, name: String, index: Int) {
        if (name in map) {
            throw SerializationException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of " +
                    "the names for property ${descriptor.getElementName(map.getValue(name)!!)} in $descriptor"
            )
        }
        map[name] = index
    }
}
