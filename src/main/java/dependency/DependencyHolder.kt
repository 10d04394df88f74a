package dependency

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object DependencyHolder {
    // One context for every tracker: background work that outlives no single failure.
    private val context: CoroutineContext = SupervisorJob() + Dispatchers.IO

    fun instance(): CoroutineContext = context

    fun start(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
