package pushmessage

import android.os.Bundle

/** A Braze push that carries the app's own topic, offered to the app's push handlers before Braze shows it. */
data class PushMessage(
    val pushTopic: String,
    val pushTitle: String,
    val pushMessage: String,
    val uri: String,
    val imageUrl: String?,
    val channelId: String,
    val priority: Int,
    val visibility: Int,
    val pinned: Int,
    val campaignId: String?,
    val campaignType: String?,
    val extra: Bundle,
)
