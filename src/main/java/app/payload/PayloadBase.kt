package app.payload

/** A request body that is made ready (its content fixed) before the request is dispatched. */
open class PayloadBase {
    var prepared = false
        private set

    open fun prepare() {
        prepared = true
    }
}
