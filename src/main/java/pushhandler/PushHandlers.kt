package pushhandler

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import pushmessage.PushMessage

/**
 * A handler named in MessagingService's meta-data: the key is its class name (with a no-argument constructor), the
 * value lists the "/topics/..." it handles or "com.ralvolia.core.push.TOKEN_HANDLER".
 */
interface PushHandler {
    /** At the app's start, once for each topic the handler is declared for. */
    fun onTopicDeclared(context: Context, topic: String) = Unit

    fun onMessageReceived(context: Context, message: RemoteMessage) = Unit

    fun onNewToken(context: Context, token: String) = Unit
}

/**
 * A handler named in the application's meta-data (value "<package>.push_handler"), offered each intercepted Braze
 * push; returning true means it handled the message, and Braze does not show it.
 */
interface PushMessageHandler {
    fun handle(context: Context, message: PushMessage): Boolean
}

/** The application's push message handlers, loaded once. */
object PushHandlers {
    var handlers: List<Any>? = null
}
