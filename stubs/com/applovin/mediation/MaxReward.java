// Stand-in for AppLovin MAX's MaxReward (the ad SDK is not served): the reward handed to a rewarded ad's listener.
package com.applovin.mediation;

public interface MaxReward {
}
