package app.qr.input

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import databinding.FragmentLocationBinding
import easy.launcher.qrscanner.util.ChooseOnMapActivity

class LocationFragment : ViewBindingFragment<FragmentLocationBinding>() {
    override val binding: FragmentLocationBinding by lazy {
        FragmentLocationBinding.inflate(layoutInflater).also {
            it.picker.listener = View.OnClickListener { launcher.launch(Intent(requireContext(), ChooseOnMapActivity::class.java)) }
        }
    }
    /**
     * Registration happens during construction because registerForActivityResult must be called
     * before the fragment is created. A chosen position fills the two fields.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            binding.latitude.text = data.getDoubleExtra("latitude", 0.0).toString()
            binding.longitude.text = data.getDoubleExtra("longitude", 0.0).toString()
        }
    }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.latitude.text.isNullOrBlank()) {
            binding.latitude.error = "Latitude is required"
            hasError = true
        } else {
            binding.latitude.error = null
        }

        if (binding.longitude.text.isNullOrBlank()) {
            binding.longitude.error = "Longitude is required"
            hasError = true
        } else {
            binding.longitude.error = null
        }

        if (hasError) return null

        // Values go in as typed, e.g. "48.85" and "2.35" give "geo:48.85,2.35".
        return "geo:${binding.latitude.text},${binding.longitude.text}"
    }
}
