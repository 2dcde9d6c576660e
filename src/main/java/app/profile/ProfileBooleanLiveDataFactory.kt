/*
 * Creates a new MutableLiveData starting at false on each call, backing ProfileViewModel's lazy
 * rating flag.
 */
package app.profile

import androidx.lifecycle.MutableLiveData

class ProfileBooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData(false)
    }

    companion object {
        val isRatingApplyFactory = ProfileBooleanLiveDataFactory()
    }

}
