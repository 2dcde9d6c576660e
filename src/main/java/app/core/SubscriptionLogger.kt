/*
 * Logs each subscription callback at error level: onUpdate as created, onError with its exception
 * and code, onStatus as deleted with its result.
 */
package app.core

import android.util.Log

import qb.subscription.events.SubscriptionEvents

class SubscriptionLogger : SubscriptionEvents.EventListener {
    override fun onUpdate() {
        Log.e("TAG", "onSubscriptionCreated")
    }

    override fun onError(e: Exception?, code: Int) {
        Log.e("TAG", "onSubscriptionError Exception $e, code$code")
    }

    override fun onStatus(result: Boolean) {
        Log.e("TAG", "onSubscriptionDeleted $result")
    }

}
