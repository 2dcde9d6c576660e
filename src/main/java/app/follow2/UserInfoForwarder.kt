/*
 * Passes the parsed UserInfo, which may be null, on to the callback unchanged.
 */
package app.follow2

import com.quavolia.model.UserInfo

class UserInfoForwarder(private val callback: (UserInfo?) -> Unit) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        callback.invoke(userInfo)
    }
}
