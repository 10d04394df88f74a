// Not an SDK stand-in: the shrinker's names for kotlinx-serialization-json's JsonNamesMap helpers: q = the naming
// strategy that applies to a class descriptor, g = put a deserialization name, refusing a name used twice.
package pb

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
object n_2 {
    fun q(descriptor: SerialDescriptor, json: Json?) =
        if (descriptor.kind == StructureKind.CLASS) json?.configuration?.namingStrategy else null

    fun g(map: MutableMap<String?, Int?>, descriptor: SerialDescriptor, name: String, index: Int) {
        if (name in map) {
            throw SerializationException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of " +
                    "the names for property ${descriptor.getElementName(map.getValue(name)!!)} in $descriptor"
            )
        }
        map[name] = index
    }
}
