/*
 * Turns any profile-load error into a null UserInfo for the callback.
 */
package app.follow2

import com.quavolia.model.UserInfo

class ErrorForwarder(private val callback: (UserInfo?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(null)
    }
}
