package app.http

/** Request headers being built: each name keeps every value appended to it, in order. */
class HeadersBuilder {
    val values = LinkedHashMap<String, MutableList<String>>()

    fun appendAll(name: String, newValues: List<String>) {
        values.getOrPut(name) { ArrayList() }.addAll(newValues)
    }
}

/** Headers already set on a request, by name. */
class RequestHeaders(val headerMap: Map<String, List<String>>)
