/*
 * Hosts the scanner screen. It inflates a data binding tied to the view lifecycle and, once the
 * view exists, launches observeState in the view's lifecycle scope, so that work is cancelled when
 * the view is destroyed. The view model is built lazily by LazyInitializer on first access.
 * binding is non-null only between onCreateView and onDestroyView.
 */
package app.scanner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import databinding.ScannerFragmentBinding
import kotlinx.coroutines.launch
import logging.AppLog
import viewmodel.LazyInitializer

class ScannerFragment : Fragment() {

    var binding: ScannerFragmentBinding? = null

    /**
     * SYNCHRONIZED makes the first access thread-safe, and every later read returns the same
     * instance.
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 26))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScannerFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // The non-null assertion holds here only because binding was assigned just above; after
        // onDestroyView it is null again.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.d("onViewCreated: savedInstanceState=$savedInstanceState")

        // The coroutine uses the view's scope, so a recreated view starts a fresh collection
        // instead of adding to an old one.
        viewLifecycleOwner.lifecycleScope.launch {
            observeState(this@ScannerFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding goes with its view, so a fragment on the back stack keeps no old views.
        binding = null
    }

}
