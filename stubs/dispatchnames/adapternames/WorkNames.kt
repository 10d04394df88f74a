// Not an SDK stand-in: the shrinker's names for WorkManager's direct executor (`m_2`) and its cancellation flag
// setter (`p_2`), as app.callback.DispatchAdapter calls them.
package l2

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

object m_2 : Executor {
    val INSTANCE get() = this

    override fun execute(command: Runnable) = command.run()
}

class p_2(val cancelled: AtomicBoolean, val kind: Int) : Runnable {
    override fun run() = cancelled.set(true)
}
