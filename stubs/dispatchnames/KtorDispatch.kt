// Not an SDK stand-in: the shrinker's names, in this package, for a Ktor client call's state and the
// attribute-store factory that app.dispatch.LambdaDispatcher cases 0 and 2 use.
package app.dispatch

class RequestState {
    var finished = false
}

/** Kind 1: a new, empty plugin store for a client's attributes. */
class DefaultProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = util.ScopeHolder()
}
