package providers

import androidx.fragment.app.Fragment
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Lazy view-model lookup through Koin; kind 18 is the history page's barcode view model. */
class ViewModelFactory(
    private val kind: Int,
    private val fragment: Fragment,
    private val owner: () -> Any,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> fragment.getViewModel<BarcodeViewModel>()
    }
}
