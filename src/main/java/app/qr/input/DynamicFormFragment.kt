package app.qr.input

import android.os.Bundle
import android.view.View
import app.result.SocialFormGenerator
import app.barcode.BarcodeType
import databinding.FragmentDynamicFormBinding
import easy.launcher.qrscanner.view.ContentInputLayout
import logging.AppLog

class DynamicFormFragment : ViewBindingFragment<FragmentDynamicFormBinding>() {
    override val binding by lazy { FragmentDynamicFormBinding.inflate(layoutInflater) }
    var generator: SocialFormGenerator? = null
    lateinit var type: BarcodeType
    val inputLayouts = mutableListOf<ContentInputLayout>()

    /**
     * Returns null when no generator has been set.
     */
    override fun buildContent(): String? {
        return generator?.buildContent(requireActivity(), inputLayouts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments take precedence over saved state. If neither holds a BarcodeType, creation
        // fails.
        type = (arguments?.getSerializable("type") as? BarcodeType)
            ?: (savedInstanceState?.getSerializable("type") as? BarcodeType)
                    ?: throw IllegalArgumentException("No type provided")

        AppLog.debug("onCreate: type = $type")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the type lets it be restored from saved state when recreated.
        outState.putSerializable("type", type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each layout is both kept in the list and shown, so buildContent reads the same views the
        // user edits. The binding outlives a destroyed view: a new view shows the layouts it holds.
        if (inputLayouts.isEmpty()) generator?.createInputLayouts(requireActivity())?.forEach {
            inputLayouts += it
            binding.container.addView(it)
        }
    }
}
