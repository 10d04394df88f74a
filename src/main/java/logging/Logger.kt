package logging

import timber.log.Timber

/** The app's log: every level goes to Timber. */
open class Logger {
    fun log(message: String) = Timber.d(message)
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun warn(error: Throwable?, message: String) = Timber.w(error, message)
    fun error(message: String) = Timber.e(message)
    fun error(error: Throwable?, message: String) = Timber.e(error, message)

    companion object {
        val tree = Logger()

        /** Reports a failure that the app recovers from. */
        fun report(error: Throwable) = tree.error(error, error.message ?: error.toString())
    }
}
