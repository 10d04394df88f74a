// Stand-in for the Braze SDK's entry point (com.braze:android-sdk-base), which is not served here. Nothing is sent
// to a server: it keeps the configuration, the push token, the current user and the push-event subscribers, keeps a
// device id for this installation, and hands push events (from BrazeFirebaseMessagingService) to the subscribers.
package com.braze;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.braze.configuration.BrazeConfig;
import com.braze.events.BrazePushEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.IValueCallback;
import com.braze.models.outgoing.BrazeProperties;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Braze {
    private static Braze instance;
    private static BrazeConfig configuration;

    private final Context context;
    private final List<IEventSubscriber<BrazePushEvent>> pushSubscribers = new CopyOnWriteArrayList<>();
    private String registeredPushToken;
    private BrazeUser currentUser;

    private Braze(Context context) {
        this.context = context.getApplicationContext();
    }

    public static boolean configure(Context context, BrazeConfig config) {
        configuration = config;
        return true;
    }

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) instance = new Braze(context);
        return instance;
    }

    public String getRegisteredPushToken() {
        return registeredPushToken;
    }

    public void setRegisteredPushToken(String token) {
        registeredPushToken = token;
    }

    public void getDeviceIdAsync(IValueCallback<String> callback) {
        SharedPreferences store = context.getSharedPreferences("com.braze.device", Context.MODE_PRIVATE);
        String id = store.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("device_id", id).apply();
        }
        callback.onSuccess(id);
    }

    public void subscribeToPushNotificationEvents(IEventSubscriber<BrazePushEvent> subscriber) {
        pushSubscribers.add(subscriber);
    }

    /** Hands a push event to every subscriber, as the SDK does when a push is received, opened or deleted. */
    public void publishPushEvent(BrazePushEvent event) {
        for (IEventSubscriber<BrazePushEvent> subscriber : pushSubscribers) subscriber.trigger(event);
    }

    public void changeUser(String userId) {
        if (currentUser == null || !userId.equals(currentUser.getUserId())) currentUser = new BrazeUser(userId);
    }

    public BrazeUser getCurrentUser() {
        return currentUser;
    }

    public void logCustomEvent(String name, BrazeProperties properties) {
        Log.v("Braze", "Custom event: " + name + " " + properties);
    }

    /** The endpoint helper of the SDK's companion: an endpoint provider's answer for [uri]; here the uri itself. */
    public static final class Companion {
        public static android.net.Uri b(String endpoint, android.net.Uri uri) {
            return uri;
        }
    }
}
