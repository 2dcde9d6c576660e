// Stand-in for the AppLovin SDK's AppLovinSdk (the ad SDK is not served): keeps the mediation provider and
// reports initialization done.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        // Calls the listener at once on the caller's thread, where AppLovin initializes
        // asynchronously first.
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
