/*
 * Stateless singleton OnFailureListener that can be attached to any number of tasks.
 */
package app.billing.ui

import com.google.android.gms.tasks.OnFailureListener

object TaskFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Failures are ignored
    }
}
