/*
 * Builds the one-field input form for an Instagram, Telegram or Viber profile code and turns the
 * typed text into the link the code holds. variant picks the field label, the keyboard type and
 * the link prefix.
 */
package app.clock

import android.text.InputType
import androidx.fragment.app.FragmentActivity
import app.result.SocialFormGenerator
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.view.ContentInputLayout

/**
 * Social-profile forms with one field: Instagram (25) and Telegram (26) take a user name, Viber (27) a phone number.
 */
open class InstagramTelegramViberForm(@JvmField val variant: Int) : SocialFormGenerator {
    override fun createInputLayouts(fragment: FragmentActivity): List<ContentInputLayout> {
        val layout = ContentInputLayout(fragment, null)
        layout.label = fragment.getString(if (variant == 27) R.string.profile_phone else R.string.profile_field_1)
        layout.hint = layout.label
        layout.inputType = if (variant == 27) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT
        return listOf(layout)
    }

    override fun buildContent(activity: FragmentActivity, inputs: List<ContentInputLayout>): String? {
        val layout = inputs[0]
        // An empty field is marked with an error and null is returned, so no content is built.
        if (layout.text.isEmpty()) {
            layout.error = activity.getString(R.string.error_field_required)
            return null
        }
        return profileLink(layout.text)
    }

    /** The profile link for what was typed. */
    open fun profileLink(text: String): String = when (variant) {
        25 -> "https://www.instagram.com/"
        26 -> "https://t.me/"
        else -> "viber://chat?number="
    } + text
}
