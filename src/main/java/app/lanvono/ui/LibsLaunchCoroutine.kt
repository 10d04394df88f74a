package app.lanvono.ui

import Wa.E_2

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment

import kotlinx.coroutines.Dispatchers

// Runs collectLibs with the main dispatcher.
suspend fun launchLibs(fragment: LibsSupportFragment) {
    // Dispatchers.Main is passed to E_2.I together with the collectLibs block.
    E_2.I({ collectLibs(fragment) }, Dispatchers.Main)
}
