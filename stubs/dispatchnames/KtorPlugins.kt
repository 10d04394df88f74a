// Not an SDK stand-in: the shrinker's names for Ktor's client plugin API (HttpClientPlugin, the installed-plugins
// attribute key, the client logger), as app.dispatch.LambdaDispatcher cases 2 and 5 call them.
package plugins

import client.ScopeContext
import java.util.logging.Logger

interface ClientPlugin<T> {
    val key: Any?
    fun create(block: T): T
    fun install(plugin: T, scope: ScopeContext)
}

object PluginHolder {
    /** The key under which a client keeps its installed plugins. */
    val INSTANCE = "ApplicationPluginRegistry"
}

object EngineLog {
    val logger: Logger = Logger.getLogger("io.ktor.client")
}
