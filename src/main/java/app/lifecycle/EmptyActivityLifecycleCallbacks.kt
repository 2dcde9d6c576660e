/*
 * A stateless singleton that supplies empty bodies for all seven activity lifecycle callbacks, so
 * one object serves wherever a do-nothing registration is wanted.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Every callback is empty, so registering this object leaves activity behaviour unchanged.
 */
object EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * The saved state bundle may be null; nothing here reads it.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
