package app.result

import com.ralvolia.core.iap.ui.PremiumActivity
import easy.launcher.qrscanner.ScannerCreateActivity
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the create screen's premium state up to date. */
class ResultCollector(private val activity: ScannerCreateActivity) : FlowCollector<PremiumActivity.PremiumState> {
    override suspend fun emit(value: PremiumActivity.PremiumState) {
        activity.premiumState = value
    }
}
