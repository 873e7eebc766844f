/*
 * Holds one process-wide FirebaseAnalytics handle and logs named events through it. initialize
 * must run before firebaseLogEvent, because the handle is null until then. Each event carries one
 * fixed string parameter, EventLog.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsWrapper {

    private static final String TAG = "";

    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void initialize(Context context) {
        Log.d(TAG, "> FirebaseAnalyticsWrapper::initialize()");
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public  static void firebaseLogEvent(String EventName)
    {
        Bundle bundle = new Bundle();
        bundle.putString("EventLog", "0");
        mFirebaseAnalytics.logEvent(EventName, bundle);
    }

}
