package app.qr.input

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import app.bitmap.ProviderTask
import databinding.FragmentLocationBinding

class LocationFragment : ViewBindingFragment<FragmentLocationBinding>() {
    // ProviderTask 18 inflates the binding and wires its picker button to the map screen.
    override val binding by lazy { ProviderTask(this, 18)() as FragmentLocationBinding }
    /**
     * Registration happens during construction because registerForActivityResult must be called
     * before the fragment is created. A chosen position fills the two fields.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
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
