package app.lanvono.ui

import Wa.E_2

import androidx.lifecycle.d0_2

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment

import kotlinx.coroutines.Dispatchers

// Runs launchLibs bound to the view lifecycle on the immediate main dispatcher.
suspend fun observeLibs(fragment: LibsSupportFragment) {
    // Throws IllegalStateException if the fragment's view has not been created or was destroyed.
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val lifecycle = viewLifecycleOwner.lifecycle
    E_2.I(d0_2(lifecycle, { launchLibs(fragment) }, null), Dispatchers.Main.immediate)
}
