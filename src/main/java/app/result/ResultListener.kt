package app.result

/** A task posted to a handler. */
typealias ResultListener = Runnable
