package app.qr.input

import databinding.FragmentWifiBinding

class WifiFragment : ViewBindingFragment<FragmentWifiBinding>() {
    override val binding by lazy { FragmentWifiBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.ssid.text.isNullOrBlank()) {
            binding.ssid.error = "Network name is required"
            hasError = true
        } else {
            binding.ssid.error = null
        }

        if (binding.password.text.isNullOrBlank()) {
            binding.password.error = "Passphrase is required"
            hasError = true
        } else {
            binding.password.error = null
        }

        if (hasError) return null

        // Fields are separated by ';' and the record ends with ";;". SSID and password go in as
        // typed.
        return "WIFI:S:${binding.ssid.text};T:2;P:${binding.password.text};;"
    }
}
