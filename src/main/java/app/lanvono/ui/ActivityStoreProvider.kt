package app.lanvono.ui

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment

import kotlin.jvm.internal.Lambda

// Supplies the hosting activity's view model store (kind 0) or its default creation extras.
class ActivityStoreProvider(
    val fragment: LibsSupportFragment,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any = when (kind) {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
