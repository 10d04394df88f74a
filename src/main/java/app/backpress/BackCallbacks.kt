package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/** Adds an enabled back callback that hands itself to [onBack]. */
fun OnBackPressedDispatcher.addBackCallback(onBack: (OnBackPressedCallback) -> Any?): OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBack(this)
        }
    }.also { addCallback(it) }
