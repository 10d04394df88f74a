// Not an SDK stand-in: the shrinker's name for Ktor's io.ktor.util.Attributes (a keyed store), as
// app.dispatch.LambdaDispatcher case 2 calls it.
package util

class ScopeHolder {
    private val map = HashMap<Any?, Any?>()

    fun computeIfAbsent(key: Any?, block: () -> Any?): Any? = map.getOrPut(key, block)

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}
