/*
 * Creates a new MutableLiveData with no value set on each call, used as FollowViewModel's lazy
 * holder for the saved user profile.
 */
package app.follow

import androidx.lifecycle.MutableLiveData
import com.quavolia.model.UserInfo

class FollowUserInfoLiveDataFactory : () -> MutableLiveData<UserInfo?> {
    override fun invoke(): MutableLiveData<UserInfo?> {
        return MutableLiveData()
    }

    companion object {
        val userDataFactory = FollowUserInfoLiveDataFactory()
    }

}
