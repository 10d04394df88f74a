// Not an SDK stand-in: the shrinker's names for the Ktor client internals that app.dispatch.LambdaDispatcher's
// cases 2, 3 and 20 call (Ktor's own are internal or private, and the app has no Ktor client). Only the members called.
package client

/** ~ io.ktor.client.HttpClient: its attributes and its configuration's plugin installers. */
class ScopeContext {
    val attributes = util.ScopeHolder()
    val config = Config()

    class Config {
        val plugins = LinkedHashMap<Any?, Any?>()
    }
}
