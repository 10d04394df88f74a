package dependencies

import android.content.Intent

object DependencyHolder {
    /** Called with an intent just before it is started on the user's behalf; this app adds nothing to it. */
    fun prepareForLaunch(intent: Intent) {
    }
}
