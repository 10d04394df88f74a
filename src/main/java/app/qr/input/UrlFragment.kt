/*
 * Validates a web address and returns it with a scheme for the QR code.
 */
package app.qr.input

import android.util.Patterns
import android.webkit.URLUtil
import databinding.FragmentUrlBinding

class UrlFragment : ViewBindingFragment<FragmentUrlBinding>() {
    override val binding by lazy { FragmentUrlBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.url.text.isNullOrBlank()) {
            binding.url.error = "URL is required"
            hasError = true
        } else {
            binding.url.error = null
        }

        val text = binding.url.text
        // This check runs second and leaves the field's final error.
        if (text == null || !Patterns.WEB_URL.matcher(text).matches()) {
            binding.url.error = "Invalid URL"
            hasError = true
        } else {
            binding.url.error = null
        }

        if (hasError) return null

        var url = binding.url.text.toString()
        if (!URLUtil.isNetworkUrl(url)) {
            url = "https://$url"
        }

        return url
    }
}
