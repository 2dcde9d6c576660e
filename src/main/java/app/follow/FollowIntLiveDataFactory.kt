/*
 * Creates a new MutableLiveData starting at 0 on every call, for FollowViewModel's lazy follow
 * targets; any index other than 0 or 1 throws NullPointerException.
 */
package app.follow

import androidx.lifecycle.MutableLiveData

class FollowIntLiveDataFactory(private val index: Int) : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {

        return when (index) {
            0 -> MutableLiveData(0)
            1 -> MutableLiveData(0)
            else -> throw java.lang.NullPointerException()
        }
    }

    companion object {
        val currentFollowFactory = FollowIntLiveDataFactory(0)
        val maxFollowFactory = FollowIntLiveDataFactory(1)
    }
}
