package app.result

import androidx.lifecycle.Observer

/** Hands each loaded value to [block]; a missing one (null) is skipped. */
class EntityObserver<T>(private val kind: Int, private val block: (Any?) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) block(value)
    }
}
