package app.events

/** A value held until a cancellation hands it on. */
class PendingValue(var value: Any?)

/** Receives the value (or the cancellation cause) delivered to it. */
fun interface ValueTarget {
    fun deliver(value: Any?)
}
