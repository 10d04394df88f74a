// Not an SDK stand-in: the shrinker's name for WorkManager's cancellation flag setter (`p_2`), as
// app.callback.DispatchAdapter calls it.
package l2

import java.util.concurrent.atomic.AtomicBoolean

class p_2(val cancelled: AtomicBoolean, val kind: Int) : Runnable {
    override fun run() = cancelled.set(true)
}
