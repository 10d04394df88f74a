// Stand-in for Firebase Cloud Messaging's service (firebase-messaging), which is not served here. No messages arrive
// from a server: the app's subclass gets onMessageReceived / onNewToken only when they are called.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
