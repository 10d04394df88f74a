package viewmodel

/** The same lazy view-model lookup as the history page's, typed for the property it backs. */
class ViewModelFactory<T>(private val kind: Int, fragment: androidx.fragment.app.Fragment, owner: () -> Any) : () -> T {
    private val lookup = providers.ViewModelFactory(kind, fragment, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = lookup() as T
}
