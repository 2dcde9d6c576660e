/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages are only logged, while each
 * refreshed registration token is logged and saved through PrefsHelper.
 */
package com.quavolia.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavolia.util.PrefsHelper;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public String logTag = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(this.logTag, "remoteMessage" + remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        Log.d(this.logTag, "FCM Token updated");
        // Saves the token under the key fcm_token in myPref, so other code can read the current
        // token.
        PrefsHelper.saveString(PrefsHelper.myPref, "fcm_token", token);
    }
}
