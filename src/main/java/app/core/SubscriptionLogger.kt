package app.core

import android.util.Log

import qb.subscription.events.b_2

/**
 * Logs the created, error and deleted callbacks at error level and does nothing else.
 */
class SubscriptionLogger : b_2.c {
    override fun a() {
        Log.e("TAG", "onSubscriptionCreated")
    }

    override fun a(e: Exception?, code: Int) {
        Log.e("TAG", "onSubscriptionError Exception $e, code$code")
    }

    override fun a(result: Boolean) {
        Log.e("TAG", "onSubscriptionDeleted $result")
    }

}
