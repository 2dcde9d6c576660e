// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (the ad SDK is not served): the result of initialization.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
