/*
 * Tests how MessagingService routes incoming pushes. Topic handlers are named in the service's
 * meta-data, and push message handlers in the application's meta-data. Each handler here is a
 * plain class whose companion list records what reached it. One test sends a matching and a
 * non-matching topic message and checks that only the matching one reaches its handler and is
 * tracked. Another sends a Braze-marked payload and checks that the application's handler receives
 * its topic. A third reads Braze custom attributes back with their types.
 */
package com.ralvolia.core.push.fcm

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.analytics.firebaseLog
import com.google.firebase.messaging.RemoteMessage
import com.ralvolia.core.push.braze.BrazeUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pushhandler.PushHandler
import pushhandler.PushHandlers
import pushhandler.PushMessageHandler
import pushmessage.PushMessage

/**
 * Records each routed message's title. The list lives in the companion, so it outlives each test;
 * setUp clears it.
 */
class NewsHandler : PushHandler {
    override fun onMessageReceived(context: Context, message: RemoteMessage) {
        received += message.data["title"].orEmpty()
    }

    companion object {
        val received = mutableListOf<String>()
    }
}

class OffersHandler : PushMessageHandler {
    /**
     * Claims every push it is offered by returning true, and records the push's topic.
     */
    override fun handle(context: Context, message: PushMessage) = true.also { handled += message.pushTopic }

    companion object {
        val handled = mutableListOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The service's meta-data names the handler class and the topic it handles.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).services
            .first { it.name == MessagingService::class.java.name }
            .metaData = bundleOf(NewsHandler::class.java.name to "/topics/news")
        NewsHandler.received.clear()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun topicMessageReachesItsHandlerAndIsTracked() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(bundleOf("from" to "/topics/news", "title" to "Sale")))
        // No handler is declared for this topic, so its title "Other" must not appear in the
        // received list.
        service.onMessageReceived(RemoteMessage(bundleOf("from" to "/topics/other", "title" to "Other")))

        assertEquals(listOf("Sale"), NewsHandler.received)
        val log = firebaseLog()
        assertTrue(log, Regex("name=fcm_push_received, params=.*title=Sale").containsMatchIn(log))
    }

    @Test
    fun interceptedBrazePushGoesToTheApplicationsHandler() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo
            .metaData = bundleOf(OffersHandler::class.java.name to "${context.packageName}.push_handler")
        // PushHandlers keeps the loaded handlers for the whole process. Clearing it makes the new
        // service read the meta-data that was just set.
        PushHandlers.handlers = null
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        // The "_ab" key marks the payload as a Braze push. The expected topic "offers" comes from
        // the JSON in "extra", since the payload has no "from" field.
        service.onMessageReceived(RemoteMessage(bundleOf("_ab" to "true", "extra" to "{\"topic\":\"offers\"}",
            "t" to "Sale", "a" to "Half price", "uri" to "app://offers")))

        assertEquals(listOf("offers"), OffersHandler.handled)
    }

    @Test
    fun brazeUserReadsTypedCustomAttributesBack() {
        val user = BrazeUser.getInstance(context)
        user.setCustomAttribute("visits", 3)
        user.setCustomAttribute("premium", true)
        assertEquals(3 to true, user.getCustomAttribute("visits", 0) to user.getCustomAttribute("premium", false))
    }

}
