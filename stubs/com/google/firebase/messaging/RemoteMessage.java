// Stand-in for firebase-messaging's RemoteMessage: a message's data (the string extras of the
// delivering intent, without the "google."/"gcm." keys) and its time to live ("google.ttl").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public int getTtl() {
        Object ttl = bundle.get("google.ttl");
        return ttl instanceof Integer ? (Integer) ttl : ttl instanceof String ? Integer.parseInt((String) ttl) : 0;
    }
}
