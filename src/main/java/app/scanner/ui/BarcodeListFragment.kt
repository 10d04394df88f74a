/*
 * Shows the saved barcodes. The view is inflated through a data binding, tab selections go to a
 * TabSelectedListener, and the view model's barcodes are observed for as long as the view lives.
 * The view model and the repository are both created lazily on first access. binding is non-null
 * only between onCreateView and onDestroyView.
 */
package app.scanner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dispatch.LambdaDispatcher
import app.result.ResultObserver
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import databinding.BarcodeListBinding
import java.text.DateFormat
import providers.ViewModelFactory

class BarcodeListFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so every use needs a safe call.
     */
    var binding: BarcodeListBinding? = null

    /**
     * NONE mode takes no lock, so the first access must come from a single thread; here that is
     * onViewCreated on the main thread.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(18, this, ProviderLambda(this, 1)))

    /**
     * The cast throws ClassCastException if the factory yields any other type.
     */
    val barcodeViewModel: BarcodeViewModel
        get() = viewModelLazy.value as BarcodeViewModel

    /**
     * SYNCHRONIZED, unlike the view model, so the first read may come from any thread;
     * ProviderLambda kind 0 resolves the repository from Koin.
     */
    val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderLambda(this, 0))

    /**
     * Short date style in the default locale, built once per fragment instance.
     */
    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BarcodeListBinding.inflate(inflater, container, false).apply {
            // Binding expressions follow the view's lifecycle rather than the fragment's, so they
            // stop updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            val listener = TabSelectedListener(this@BarcodeListFragment)
            tabs.addOnTabSelectedListener(listener)
        }.also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A view
        // recreated from the back stack therefore doesn't stack duplicate observers.
        barcodeViewModel.barcodes.observe(viewLifecycleOwner, ResultObserver(
            3,
            LambdaDispatcher(
                this, 19
            )
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding goes with its view, so a fragment on the back stack keeps no old views.
        binding = null
    }

}
