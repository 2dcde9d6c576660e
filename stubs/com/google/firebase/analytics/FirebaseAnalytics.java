// Stand-in for Firebase Analytics (not served; its server can't be had): logs each event with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Only writes to logcat, while Firebase queues events for upload.
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
