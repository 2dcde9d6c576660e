/*
 * Unwraps a UserResponseModel and passes only its userInfo to the callback. fetchProfile uses it
 * on the API-service path.
 */
package app.follow2

import com.quavolia.model.UserInfo
import com.quavolia.model.UserResponseModel

class UserResponseForwarder(private val callback: (UserInfo?) -> Unit) : (UserResponseModel) -> Unit {
    override fun invoke(userResponseModel: UserResponseModel) {
        callback.invoke(userResponseModel.userInfo)
    }
}
