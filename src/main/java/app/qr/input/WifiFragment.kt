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

        // Fields are separated by ';' and the record ends with ";;". In SSID and password a
        // backslash escapes each of \ ; , : and ", e.g. "a;b" goes in as "a\;b".
        return "WIFI:S:${binding.ssid.text.escaped()};T:2;P:${binding.password.text.escaped()};;"
    }

    private fun String.escaped() = replace(Regex("""([\\;,:"])"""), """\\$1""")
}
