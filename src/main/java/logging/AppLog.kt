package logging

/** Short forms of the app's log, used across the code. */
object AppLog : Logger() {
    val logger: Logger get() = Logger.tree
    val tree: Logger get() = Logger.tree

    fun d(message: String) = debug(message)
    fun w(message: String) = warn(message)
    fun e(message: String) = error(message)
    fun e(error: Throwable?, message: String) = error(error, message)
    fun logError(error: Throwable?, message: String) = error(error, message)
}
