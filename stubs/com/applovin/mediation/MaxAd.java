// Stand-in for AppLovin MAX's MaxAd (the ad SDK is not served): an ad handed to the listeners.
package com.applovin.mediation;

public interface MaxAd {
}
