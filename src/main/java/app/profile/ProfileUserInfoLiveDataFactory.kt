/*
 * Creates a new MutableLiveData with no initial value on each call, backing ProfileViewModel's
 * lazily built holder for the saved user profile.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import com.quavolia.model.UserInfo

internal class ProfileUserInfoLiveDataFactory : () -> MutableLiveData<UserInfo?> {

    override fun invoke(): MutableLiveData<UserInfo?> {
        return MutableLiveData()
    }


    companion object {
        val userDataFactory = ProfileUserInfoLiveDataFactory()
    }

}
