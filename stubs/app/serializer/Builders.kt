// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.serializer

import kotlin.reflect.KClass

class PolymorphicBuilder(val baseClass: KClass<*>)

class ContextualBuilder

/** Adds the Nimbus MRAID command descriptor's elements (merged builder lambda; [kind] picks which). */
class CommandBuilder(val owner: Any, val kind: Int)
