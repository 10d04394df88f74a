/*
 * Routes Firebase Cloud Messaging traffic and also runs as an androidx.startup initializer. At
 * startup, create reads this service's meta-data, where each key is a handler class name and each
 * value a comma-separated list, and tells handlers about their "/topics/" entries. An incoming
 * message goes first to Adjust's uninstall check, then, for Braze pushes, to handlers cached in
 * PushHandlers.handlers and to Braze itself, and last, for topic messages, to meta-data handlers
 * listing the sender. New tokens go to Adjust, Braze and meta-data handlers listing the token
 * marker.
 */
package com.ralvolia.core.push.fcm

import app.analytics.Analytics
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.support.JsonUtils
import com.ralvolia.core.common.TimberTreeInitializer
import com.ralvolia.core.common.WorkManagerInitializer
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger as Logs
import pushhandler.PushHandler
import pushhandler.PushHandlers
import pushhandler.PushMessageHandler
import pushmessage.PushMessage
import androidx.startup.Initializer

public class MessagingService : FirebaseMessagingService(), Initializer<Unit> {

	/**
	 * instantiateHandler runs once per matching value, so a value "/topics/a,/topics/b" creates
	 * two separate instances of the key's class, each told about one topic.
	 */
	override fun create(context: Context) {
		Logs.tree.info("create: ")

		val bundle = getMetaData(context)
		bundle.keySet()?.forEach { key ->
			bundle.getString(key)?.split(',')?.forEach { value ->
				if (value.startsWith("/topics/")) {
					(instantiateHandler(key) as PushHandler?)?.onTopicDeclared(context, value)
				}
			}
		}
	}

	/**
	 * androidx.startup initializes these two before calling create, so logging and WorkManager are
	 * ready for the handlers.
	 */
	override fun dependencies(): List<Class<out Initializer<*>>> {
		return listOf(
			TimberTreeInitializer::class.java,
			WorkManagerInitializer::class.java
		)
	}

	override fun onMessageReceived(message: RemoteMessage) {
		super.onMessageReceived(message)
		Logs.tree.info("onMessageReceived: from = ${message.from}")

		// Adjust
		runCatching { Adjust.isAdjustUninstallDetectionPayload(message.data) }
			.onFailure { Logs.tree.error(it, "isUninstallDetectionPayload: failed to check uninstall detection payload") }
			.getOrDefault(false)
			.let { isHandled -> if (isHandled) return }

		// Braze
		if (BrazeFirebaseMessagingService.isBrazePushNotification(message)) {
			// If "extra" is missing, or parsing it gives null, pushMessage is null and the message
			// skips interception and goes to Braze.
			val brazeExtras = message.data["extra"]?.let(JsonUtils::parseJsonObjectIntoBundle)

			val pushMessage =
				if (brazeExtras != null) {
					val brazeTopic = brazeExtras.getString("topic")
					val brazeTitle = message.data["t"]
					val brazeMessage = message.data["a"]
					val brazeUri = message.data["uri"]
					// All four of topic, title, message and uri must be present; if any is
					// missing, no PushMessage is built and Braze handles the push.
					if (brazeTopic != null && brazeTitle != null && brazeMessage != null && brazeUri != null) {
						PushMessage(
							pushTopic = brazeTopic,
							pushTitle = brazeTitle,
							pushMessage = brazeMessage,
							uri = brazeUri,
							imageUrl = brazeExtras.getString("appboy_image_url"),
							channelId = message.data["ab_nc"].orEmpty(),
							priority = message.data["n"]?.toInt() ?: 0,
							visibility = message.data["ab_vs"]?.toInt() ?: 0,
							pinned = message.data["p"]?.toInt() ?: 0,
							campaignId = message.data["cid"],
							campaignType = message.data["ab_ct"],
							extra = brazeExtras,
						)
					} else {
						null
					}
				} else {
					null
				}

			if (pushMessage != null) {

				// Handle intercepted message
				Logs.tree.info("onMessageReceived: Intercepting push notification, pushMessage = $pushMessage")

				// Load the push handlers declared in the application meta-data once
				if (PushHandlers.handlers == null) {
					// API 33 and later need the ApplicationInfoFlags overload; any failure here
					// gives null application info.
					val applicationInfo = runCatching {
						if (Build.VERSION.SDK_INT >= 33) {
							packageManager.getApplicationInfo(
								packageName,
								PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
							)
						} else {
							packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
						}
					}.getOrNull()
					val metaData = applicationInfo?.metaData
					val keys = metaData?.keySet()
					// A meta-data entry whose string value equals packageName + ".push_handler"
					// marks its key as a handler class name. A list, even an empty one, is cached
					// for later messages, but null is cached when there is no meta-data, so the
					// lookup runs again on the next Braze push.
					PushHandlers.handlers = if (metaData != null && keys != null) {
						val handlerKeys = keys.filter { key -> metaData.getString(key) == packageName + ".push_handler" }
						val handlers = ArrayList<Any>()
						for (key in handlerKeys) {
							runCatching {
								// A failed class load or a failed cast to PushMessageHandler is
								// caught here, logged, and that key is skipped.
								handlers.add(Class.forName(key).newInstance() as PushMessageHandler)
							}
								.onFailure { Logs.tree.error(it, "Failed to instantiate push handler: $key") }
						}
						handlers
					} else {
						null
					}
				}

				// Offer the message to the cached handlers
				val handlers: Iterable<Any> = PushHandlers.handlers ?: emptyList()
				// Every cached handler is offered the message, even after one accepts it; if any
				// accepts, Braze never sees it.
				val results = ArrayList<Any>()
				val iterator = handlers.iterator()
				while (iterator.hasNext()) {
					val handler = iterator.next() as PushMessageHandler
					if (handler.handle(this, pushMessage)) results.add(handler)
				}
				// A handler took the message, so Braze does not show it.
				if (results.firstOrNull() != null) {
					return
				}

			}

			// Let Braze handle the message
			if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context = applicationContext, remoteMessage = message)) {
				Logs.tree.info("onMessageReceived: Braze message handled")
				// A Braze push that Braze does not handle continues on to the topic check below.
				return
			}

		}

		// Handle topic
		if (message.from?.startsWith(prefix = "/topics/") == true) {
			// Every data entry of the topic message is added to the analytics event before
			// dispatch.
			Analytics.hub.trackWith("fcm_push_received") { putAll(message.data) }

			// Here a value must equal message.from exactly; for example "/topics/news" matches a
			// message from "/topics/news", but "/topics/news2" does not.
			val bundle = getMetaData(this)
			bundle.keySet().forEach { key ->
				bundle.getString(key)?.split(',')?.forEach { value ->
					if (value == message.from) {
						(instantiateHandler(key) as PushHandler?)?.onMessageReceived(this, message)
					}
				}
			}
		}

	}

	override fun onNewToken(token: String) {
		super.onNewToken(token)

		Logs.tree.info("onNewToken: token received")
		// An Adjust failure is logged and the Braze registration still runs.
		Analytics.hub.track("fcm_token_updated", emptyMap())
		val context = applicationContext

		// Adjust
		runCatching { Adjust.setPushToken(token, context) }
			.onFailure { Logs.tree.error(it, "setPushToken: failed to set push token") }

		// Braze
		Braze.getInstance(applicationContext).setRegisteredPushToken(token)

		// Keys whose value list contains the TOKEN_HANDLER marker receive the new token, one fresh
		// instance per matching entry.
		val bundle = getMetaData(this)
		bundle.keySet()?.forEach { key ->
			bundle.getString(key)?.split(',')?.forEach { value ->
				if (value == "com.ralvolia.core.push.TOKEN_HANDLER") {
					(instantiateHandler(key) as PushHandler?)?.onNewToken(this, token)
				}
			}
		}

	}

	public companion object {

		/**
		 * Returns Bundle.EMPTY when the lookup fails or the service declares no meta-data, so
		 * callers can iterate without null checks. A failure is logged twice and tracked as
		 * "fcm_push_error".
		 */
		fun getMetaData(context: Context): Bundle {
			return runCatching {
				context.packageManager
					.getServiceInfo(ComponentName(context, MessagingService::class.java), PackageManager.GET_META_DATA)
					.metaData
			}
				.onFailure { throwable ->
					Logs.tree.error(throwable, "getMetaData: ${throwable.message}")
					Logs.tree.error(throwable, "logException: ${throwable.message}")
					Analytics.hub.track("fcm_push_error", linkedMapOf("error_message" to throwable.message.orEmpty()))
				}
				.getOrNull() ?: Bundle.EMPTY
		}

		/**
		 * Creates an instance through the class's no-argument constructor; a failed lookup or
		 * construction gives null after the same logging and tracking as getMetaData.
		 */
		fun instantiateHandler(key: String): Any? {
			return runCatching {
				Class.forName(key).newInstance()
			}
				.onFailure { throwable ->
					Logs.tree.error(throwable, "instantiateHandler: ${throwable.message}")
					Logs.tree.error(throwable, "logException: ${throwable.message}")
					Analytics.hub.track("fcm_push_error", linkedMapOf("error_message" to throwable.message.orEmpty()))
				}
				.getOrNull()
		}

	}
}
