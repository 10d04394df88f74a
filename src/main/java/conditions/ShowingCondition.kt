package conditions

/** Whether something is still showing; asked by whoever waits for it to go. */
interface ShowingCondition {
    fun isShowing(): Boolean
}
