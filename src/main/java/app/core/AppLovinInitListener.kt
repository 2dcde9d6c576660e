/*
 * Receives the AppLovin initialization callback passed in by BaseActivity and does nothing with
 * the configuration.
 */
package app.core

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

object AppLovinInitListener: AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {

    }
}
