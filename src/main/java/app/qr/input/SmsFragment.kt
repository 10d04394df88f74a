/*
 * Validates a phone number and a message and joins them into an SMS: payload separated by colons.
 */
package app.qr.input

import databinding.FragmentSmsBinding
import validation.isValidPhoneNumber

class SmsFragment : ViewBindingFragment<FragmentSmsBinding>() {
    override val binding by lazy { FragmentSmsBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.phone.text.isNullOrBlank()) {
            binding.phone.error = "Phone is required"
            hasError = true
        } else {
            binding.phone.error = null
        }

        // The format check runs second and leaves the phone field's final error.
        if (!binding.phone.text.isValidPhoneNumber()) {
            binding.phone.error = "Invalid phone number"
            hasError = true
        } else {
            binding.phone.error = null
        }

        if (binding.message.text.isNullOrBlank()) {
            binding.message.error = "Message is required"
            hasError = true
        } else {
            binding.message.error = null
        }

        if (hasError) return null

        // Neither part is escaped, so a colon in the message, as in "at 5:30", is written as is.
        return "SMS:${binding.phone.text}:${binding.message.text}"
    }
}
