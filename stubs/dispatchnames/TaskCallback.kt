// Not an SDK stand-in: the shrinker's name for a plain callback.
package app.callbacks

typealias Callback = () -> Unit
