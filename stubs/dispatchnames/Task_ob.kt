// Not an SDK stand-in: the shrinker's names for kotlinx-serialization-json's Json and JsonNames, pointed at the real ones.
package ob

typealias c_2 = kotlinx.serialization.json.Json
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
typealias q_2 = kotlinx.serialization.json.JsonNames
