// Stand-in for Firebase Analytics (an analytics service, not served here): each event is written to the log, tag "FA",
// as "name {key=value, ...}".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        // A null params throws NullPointerException here, while Firebase Analytics accepts null
        // params.
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        Log.i("FA", name + " " + values);
    }
}
