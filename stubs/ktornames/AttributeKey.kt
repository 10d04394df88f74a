// Not an SDK stand-in: Ktor's typed attribute key (io.ktor.util.AttributeKey), the key type of the keyed store
// that app.statestore.StateHolder (Ktor's copy-on-write map) reads; the shrinker gave it an unrelated class's name.
package ktornames

class AttributeKey<T>(val name: String)
