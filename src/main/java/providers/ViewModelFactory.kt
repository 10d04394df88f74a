/*
 * When invoked, it looks up the fragment's BarcodeViewModel through Koin. For kind 19 it wraps
 * that view model in a new ScannerViewModel, together with a flow that is true while the premium
 * state is GRANTED.
 */
package providers

import androidx.fragment.app.Fragment
import app.scanner.ui.ScannerViewModel
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import com.ralvolia.core.iap.ui.PremiumActivity
import com.ralvolia.core.iap.ui.getPremiumStateFlow
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Lazy view-model lookup through Koin: kind 18 is the history page's, 19 the scan page's. */
class ViewModelFactory(
    private val kind: Int,
    private val fragment: Fragment,
    private val owner: () -> Any,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Each call builds a new ScannerViewModel around whatever BarcodeViewModel Koin returns
        // for the fragment.
        19 -> ScannerViewModel(
            fragment.getViewModel<BarcodeViewModel>(),
            fragment.getPremiumStateFlow().map { it == PremiumActivity.PremiumState.GRANTED }
        )
        else -> fragment.getViewModel<BarcodeViewModel>()
    }
}
