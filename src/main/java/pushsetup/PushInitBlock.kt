/*
 * Run as a startup block, it reads MessagingService's meta-data, splits each value on commas and
 * keeps the distinct entries that start with "/topics/". It subscribes Firebase Messaging to each
 * topic without the prefix and logs each outcome when its task completes.
 */
package pushsetup

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.ralvolia.core.push.fcm.MessagingService
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

/** Subscribes Firebase Messaging to every "/topics/..." that MessagingService's meta-data declares a handler for. */
class PushInitBlock(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val metaData = MessagingService.getMetaData(context)
        // A non-string value reads as null and adds nothing. No trimming is done, so in
        // "/topics/a, /topics/b" only "/topics/a" is kept.
        metaData.keySet().flatMap { metaData.getString(it)?.split(',').orEmpty() }
            .filter { it.startsWith("/topics/") }
            .distinct()
            .forEach { topic ->
                FirebaseMessaging.getInstance().subscribeToTopic(topic.removePrefix("/topics/"))
                    .addOnCompleteListener { AppLog.d("subscribeToTopic: $topic ${it.isSuccessful}") }
            }
    }
}
