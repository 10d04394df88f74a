// Not an SDK stand-in: the code shrinker's names for kotlinx.serialization, pointed at the real library.
package pb

import kotlinx.serialization.json.JsonPrimitive

object C_2 {
    /** Appends [value] as a quoted JSON string. */
    fun a(value: String, builder: StringBuilder) {
        builder.append(JsonPrimitive(value).toString())
    }
}
