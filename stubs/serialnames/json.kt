// Not an SDK stand-in: the code shrinker's names for kotlinx.serialization, pointed at the real library.
package kotlinx.serialization.json

typealias b_2 = JsonElement
