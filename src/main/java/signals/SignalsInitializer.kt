package signals

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer

/**
 * Starts the install signals once per process. The manager stays referenced here: preferences hold their change
 * listeners weakly, and it waits on one for the first user id.
 */
class SignalsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (manager == null) manager = SignalsManager(context.applicationContext as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(ProcessLifecycleInitializer::class.java)

    companion object {
        private var manager: SignalsManager? = null
    }
}
