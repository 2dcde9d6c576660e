/*
 * Receives the Mobile Ads SDK initialization result and ignores it, so nothing runs once
 * initialization completes.
 */
package app.chat.handlers

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {}
}
