package app.actions

/** An action of [kind] carrying [params], handed to the [Reporter]'s listeners. */
class Action(val params: Any?, val kind: Int)

class Reporter {
    val listeners = ArrayList<(Action) -> Unit>()

    fun dispatch(action: Action) {
        for (listener in listeners) listener(action)
    }

    companion object {
        val instance = Reporter()
    }
}
