package json

import com.google.gson.Gson

/** Writes a value as JSON (the weather tables keep lists and states in one text column). */
class JsonSerializer {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
