package attribution

import android.app.Application
import app.setup.initAdjust
import appcontext.AppContextHolder
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/** The attributions Adjust reports, for as long as they are collected; [capacity] of them wait for a slow collector. */
class AttributionStore(private val application: Application, private val capacity: Int) {
    fun attributions(userId: String?): Flow<AdjustAttribution> =
        callbackFlow { initAdjust(this, AppContextHolder(application), userId.orEmpty()) }.buffer(capacity)
}
