// Stand-in for the QuickBlox SDK's SubscribeService (the SDK and its push server are not to be
// had): records this device's push subscription for the signed-in user in the in-process store.
package com.quickblox.messages.services;

import android.content.Context;
import android.provider.Settings;

import com.quickblox.core.server.InProcessServer;

public class SubscribeService {
    /**
     * requestNewToken is ignored and no Firebase token is registered, unlike the SDK's
     * SubscribeService.
     */
    public static void subscribeToPushes(Context context, boolean requestNewToken) {
        String deviceUdid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        InProcessServer.post(() -> InProcessServer.subscribe(deviceUdid));
    }
}
