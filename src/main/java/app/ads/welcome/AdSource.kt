package app.ads.welcome

import android.app.Activity
import android.content.Context
import kotlin.coroutines.Continuation

/** One provider of the start screen's full-screen ad. */
interface AdSource {
    /** Resumes [continuation] with the ad's bid once loaded, or with an exception when no ad loads. */
    fun load(context: Context, continuation: Continuation<Double>)

    /** Shows the loaded ad; [onDismiss] runs once it is gone (or at once when there is none). */
    fun show(activity: Activity, onDismiss: () -> Unit)

    fun destroy()
}
