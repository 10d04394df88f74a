// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging), which is not
// served here. Built from the message's extras: "from" is the sender or topic, the other string extras are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    /** The message id the extras carry ("google.message_id"), or null. */
    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    /** 1 for a "high" priority extra, 2 for "normal", 0 when absent. */
    public int getPriority() {
        String priority = bundle.getString("google.priority");
        return "high".equals(priority) ? 1 : "normal".equals(priority) ? 2 : 0;
    }

    /** The sent time the extras carry ("google.sent_time", milliseconds), or 0. */
    public long getSentTime() {
        Object time = bundle.get("google.sent_time");
        return time instanceof Long ? (Long) time : time instanceof String ? Long.parseLong((String) time) : 0L;
    }
}
