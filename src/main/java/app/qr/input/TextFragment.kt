/*
 * Returns the typed text unchanged as the code content, or null with a field error when it is
 * blank.
 */
package app.qr.input

import databinding.FragmentTextBinding

class TextFragment : ViewBindingFragment<FragmentTextBinding>() {
    override val binding by lazy { FragmentTextBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.content.text.isNullOrBlank()) {
            binding.content.error = "Text is required"
            hasError = true
        }

        if (hasError) return null

        return binding.content.text.toString()
    }
}
