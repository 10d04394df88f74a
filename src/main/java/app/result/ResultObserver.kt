package app.result

import androidx.lifecycle.Observer
import com.ralvolia.core.iap.ui.PremiumActivity.PremiumState
import easy.launcher.qrscanner.ScannerMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Hands each value of a LiveData to [action] (kinds 0, 3, 4); built from the main screen, it
 * collects the premium state into the screen and refreshes its menu on the main thread.
 */
class ResultObserver(
    private val kind: Int,
    private val action: ((Any?) -> Any?)?,
    private val activity: ScannerMainActivity?,
) : Observer<Any?>, FlowCollector<PremiumState> {

    constructor(kind: Int, action: (Any?) -> Any?) : this(kind, action, null)

    constructor(activity: ScannerMainActivity) : this(-1, null, activity)

    override fun onChanged(value: Any?) {
        action?.invoke(value)
    }

    override suspend fun emit(value: PremiumState) {
        val activity = activity ?: return
        withContext(Dispatchers.Main) {
            activity.premiumState = value
            activity.invalidateOptionsMenu()
        }
    }
}
