// Stand-in: a library type under the name the shrinker gave it, implemented by app.profile.VariantProvider (which
// also holds that library role); the library is not reachable under this name and nothing in the app calls the role.
package app.watchdog

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/** One node of Okio's timeout queue, ordered by [timeoutAt]. */
class WatchdogTimeout(private val deadlineNanoTime: Long = 0L) {
    var next: WatchdogTimeout? = null
    var timeoutAt = 0L
    var state = 0

    fun endTime(): Long = deadlineNanoTime

    companion object {
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        var head: WatchdogTimeout? = null
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}

/** The daemon thread that expires timed-out nodes. */
class WatchdogThread(name: String) : Thread(name)
