/*
 * Validates an email form and builds a mailto URI with the subject and body as query parameters.
 */
package app.qr.input

import databinding.FragmentEmailBinding
import java.net.URLEncoder
import validation.isValidEmail

class EmailFragment : ViewBindingFragment<FragmentEmailBinding>() {
    override val binding by lazy { FragmentEmailBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        if (binding.recipient.text.isNullOrBlank()) {
            binding.recipient.error = "Recipient is required"
            hasError = true
        } else {
            binding.recipient.error = null
        }

        // Runs after the presence check and sets the recipient's final error.
        if (!binding.recipient.text.isValidEmail()) {
            binding.recipient.error = "Invalid email address"
            hasError = true
        } else {
            binding.recipient.error = null
        }

        if (binding.subject.text.isNullOrBlank()) {
            binding.subject.error = "Subject is required"
            hasError = true
        } else {
            binding.subject.error = null
        }

        if (binding.body.text.isNullOrBlank()) {
            binding.body.error = "Body is required"
            hasError = true
        } else {
            binding.body.error = null
        }

        if (hasError) return null

        val recipient = binding.recipient.text.toString()
        // URLEncoder uses form encoding, so "Hi there" becomes "Hi+there". The recipient is
        // inserted without encoding.
        val subject = URLEncoder.encode(binding.subject.text.toString(), "UTF-8")
        val body = URLEncoder.encode(binding.body.text.toString(), "UTF-8")

        // The scheme is written as uppercase MAILTO, followed by the raw recipient and the two
        // encoded parameters.
        return "MAILTO:$recipient?subject=$subject&body=$body"
    }
}
