package cache

import java.util.concurrent.ConcurrentHashMap

/** Keyed in-memory holder shared through Koin. */
class MemoryCache {
    private val entries = ConcurrentHashMap<Any, Any>()

    operator fun get(key: Any): Any? = entries[key]

    operator fun set(key: Any, value: Any) {
        entries[key] = value
    }
}
