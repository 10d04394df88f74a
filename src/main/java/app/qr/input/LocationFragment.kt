package app.qr.input

import androidx.fragment.app.e0_2
import databinding.FragmentLocationBinding

class LocationFragment : ViewBindingFragment<FragmentLocationBinding>() {
    override val binding by lazy { FragmentLocationBinding.inflate(layoutInflater) }
    /**
     * Registration happens during construction because registerForActivityResult must be called
     * before the fragment is created. The result is ignored.
     */
    private val launcher = registerForActivityResult(e0_2(3)) {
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
