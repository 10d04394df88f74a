/*
 * Validates one phone number and returns it as a tel: URI for encoding.
 */
package app.qr.input

import databinding.FragmentPhoneBinding
import validation.isValidPhoneNumber

class PhoneFragment : ViewBindingFragment<FragmentPhoneBinding>() {
    override val binding by lazy { FragmentPhoneBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.phone.text.isNullOrBlank()) {
            binding.phone.error = "Phone is required"
            hasError = true
        } else {
            binding.phone.error = null
        }

        // This format check runs second, so its outcome is the error the field keeps.
        if (!binding.phone.text.isValidPhoneNumber()) {
            binding.phone.error = "Invalid phone number"
            hasError = true
        } else {
            binding.phone.error = null
        }

        if (hasError) return null

        // The text goes in exactly as typed, with no trimming or encoding.
        return "tel:${binding.phone.text}"
    }
}
