package com.quavolia.services.lifecycle

import androidx.lifecycle.LifecycleObserver

/**
 * Process lifecycle observer that AppBase registers after itself.
 */
class BackgroundListener : LifecycleObserver
