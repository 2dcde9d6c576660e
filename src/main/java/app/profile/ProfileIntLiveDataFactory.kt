/*
 * Creates a new MutableLiveData starting at 0 on each call, backing ProfileViewModel's fan count,
 * reward video and star values; any index other than 0, 1 or 2 throws NullPointerException.
 */
package app.profile

import androidx.lifecycle.MutableLiveData

class ProfileIntLiveDataFactory(private val index: Int) : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return when (index) {
            0, 1, 2 -> MutableLiveData(0)
            else -> throw NullPointerException()
        }
    }

    companion object {
        val fansCountFactory = ProfileIntLiveDataFactory(0)
        val rewardVideoFactory = ProfileIntLiveDataFactory(1)
        val userStarsFactory = ProfileIntLiveDataFactory(2)
    }

}
