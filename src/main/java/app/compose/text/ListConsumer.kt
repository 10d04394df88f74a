/*
 * Acts as a one-argument function whose behavior is fixed by kind. EMPTY_LIST_CONSUMER_KIND
 * ignores the value and returns Unit. Every other kind, including nonEmptyListConsumer, throws
 * NullPointerException.
 */
package app.compose.text

class ListConsumer(val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any =
        when (kind) {
            EMPTY_LIST_CONSUMER_KIND -> Unit
            else -> throw NullPointerException()
        }

    companion object {
        const val NON_EMPTY_LIST_CONSUMER_KIND: Int = 1
        const val EMPTY_LIST_CONSUMER_KIND: Int = 0

        val emptyListConsumer: ListConsumer = ListConsumer(EMPTY_LIST_CONSUMER_KIND)

        val nonEmptyListConsumer: ListConsumer = ListConsumer(NON_EMPTY_LIST_CONSUMER_KIND)
    }
}
