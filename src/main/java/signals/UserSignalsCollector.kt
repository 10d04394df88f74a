/*
 * Collects the user's attributions and runs the handler on each one. collectLatest cancels an
 * unfinished handler when a newer attribution arrives.
 */
package signals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UserSignalsCollector(
    private val manager: SignalsManager,
    private val userId: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        manager.store.attributions(userId)
            .collectLatest {
                AttributionSignalsHandler(manager, scope).invoke(it)
            }
}
