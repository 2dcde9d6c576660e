/*
 * Creates a new MutableLiveData starting at false on every call, for FollowViewModel's lazy
 * sign-in and sign-up flags; any index other than 0 or 1 throws NullPointerException.
 */
package app.follow

import androidx.lifecycle.MutableLiveData

class FollowBooleanLiveDataFactory(private val index: Int) : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return when (index) {
            0 -> MutableLiveData(false)
            1 -> MutableLiveData(false)
            else -> throw java.lang.NullPointerException()
        }
    }

    companion object {
        val signInFactory = FollowBooleanLiveDataFactory(0)
        val signUpFactory = FollowBooleanLiveDataFactory(1)
    }
}
