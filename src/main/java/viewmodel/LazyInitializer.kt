package viewmodel

import androidx.fragment.app.Fragment

/** Supplies the fragment that owns a lazily looked-up view model. */
class LazyInitializer(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = fragment
}
