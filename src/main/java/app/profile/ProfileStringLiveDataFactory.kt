/*
 * Creates a new, empty MutableLiveData of String on each call, backing ProfileViewModel's
 * formatted fan count and rate-us text; other indexes throw NullPointerException.
 */
package app.profile

import androidx.lifecycle.MutableLiveData

class ProfileStringLiveDataFactory(private val index: Int) : () -> MutableLiveData<String> {

    override fun invoke(): MutableLiveData<String> {
        return when (index) {
            0, 1 -> MutableLiveData("")
            else -> throw java.lang.NullPointerException()
        }
    }

    companion object {
        val formattedFansCountFactory = ProfileStringLiveDataFactory(0)
        val rateUsFactory = ProfileStringLiveDataFactory(1)
    }
}
