package app.statestore

import ktornames.AttributeKey
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class StateHolder<T> {

    @Volatile
    private var current: Any = emptyMap<Any, Any>()

    @Suppress("UNCHECKED_CAST")
    public fun lookup(key: AttributeKey<T>): T? {
        // Returns null for any key not present, including every key while the initial empty map is
        // held.
        return (current as Map<AttributeKey<T>, T>)[key]
    }

    companion object {
        init {
            // Resolves an updater for the volatile `current` field; the instance is not kept.
            AtomicReferenceFieldUpdater.newUpdater(StateHolder::class.java, Any::class.java, "current")
        }
    }
}
