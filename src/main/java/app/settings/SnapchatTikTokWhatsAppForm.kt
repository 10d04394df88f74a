package app.settings

import app.clock.InstagramTelegramViberForm

/**
 * Social-profile forms with one field: Snapchat (25) and TikTok (26) take a user name, WhatsApp (27) a phone number.
 */
class SnapchatTikTokWhatsAppForm(variant: Int) : InstagramTelegramViberForm(variant) {
    override fun profileLink(text: String): String = when (variant) {
        25 -> "https://www.snapchat.com/add/"
        26 -> "https://www.tiktok.com/@"
        else -> "https://wa.me/"
    } + text
}
