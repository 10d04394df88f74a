package sadtransition

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.dsl.module

/**
 * Ends a transition screen: once the screen is shown (first resume, after its first frame), the activity finishes,
 * and its finish() opens the screen it wraps.
 */
class TransitionController(private val activity: ComponentActivity) : DefaultLifecycleObserver {
    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        activity.window.decorView.post { if (!activity.isFinishing) activity.finish() }
    }
}

/** Koin definitions of the transition screen: one controller per activity, given as the parameter. */
val sadTransitionModule = module {
    factory { (activity: ComponentActivity) -> TransitionController(activity) }
}
