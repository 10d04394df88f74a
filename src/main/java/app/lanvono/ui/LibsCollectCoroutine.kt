package app.lanvono.ui

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import z7.e_2

import A0.q1_2

// Collects the view model's flow on the main dispatcher into the fragment.
suspend fun collectLibs(fragment: LibsSupportFragment) {
    // Throws ClassCastException if the fragment's view model is not an e_2.
    val viewModel = fragment.c.value as e_2
    viewModel.f.flowOn(Dispatchers.Main).collect(q1_2(fragment, 3))
}
