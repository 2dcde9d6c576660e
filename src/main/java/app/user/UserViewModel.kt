/*
 * Holds user-facing state for screens: a display name, a reward-video count, the sign-up and
 * sign-in flags, an action state and the stored user profile. Every property is a lazy delegate
 * built by a shared function object, so each is created on first access. The init block touches
 * the LiveData properties at once, so the factories' start values are replaced right away by
 * values from the preferences. Later preference writes don't reach this instance; only
 * markQbUserSignedIn changes a flag here, and it also persists the change.
 */
package app.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.PrefsHelper
import app.common.decodePrefValue
import com.google.gson.Gson
import com.quavolia.model.UserInfo
import com.google.gson.JsonSyntaxException

class UserViewModel(application: Application) : AndroidViewModel(application) {
    val userName: String by lazy(UserNameProvider.instance)
    val mRewardVideo: MutableLiveData<Int> by lazy(IntLiveDataFactory.rewardVideoFactory)
    /**
     * Parsed only on first access, so a profile saved later isn't seen by this instance.
     */
    val userDataModel: UserInfo? by lazy(UserInfoLoader.instance)
    val isQbUserSignUp: MutableLiveData<Boolean> by lazy(BoolLiveDataFactory.isQbUserSignUpFactory)
    val isQbUserSignIn: MutableLiveData<Boolean> by lazy(BoolLiveDataFactory.isQbUserSignInFactory)
    val actionState: MutableLiveData<Int> by lazy(IntLiveDataFactory.actionStateFactory)

    init {
        // A missing "reward_video" key yields 0, the same as the factory's start value.
        mRewardVideo.value = PrefsHelper.myPref.getInt("reward_video", 0)
        isQbUserSignUp.value = PrefsHelper.myPref.getBoolean("is_qb_signup_new", false)
        isQbUserSignIn.value = PrefsHelper.myPref.getBoolean("is_qb_signin_new", false)
    }

    // Sets the sign-in flag, re-publishes it and stores it in the preferences.
    fun markQbUserSignedIn() {
        isQbUserSignIn.value = true
        // Assigning the same value again still notifies every observer a second time.
        isQbUserSignIn.value = isQbUserSignIn.value
        PrefsHelper.putValue(PrefsHelper.preferences, "is_qb_signin_new", true)
    }

    // Creates the initial LiveData of a property; the type picks the instance.
    class BoolLiveDataFactory private constructor(val type: Int) : () -> MutableLiveData<Boolean> {

        override fun invoke(): MutableLiveData<Boolean> = when (type) {
            0 -> MutableLiveData<Boolean>(false)
            1 -> MutableLiveData<Boolean>(false)
            else -> {
                // The private constructor means only types 0 and 1 exist, so this branch is
                // unreachable.
                throw NullPointerException()
            }
        }

        companion object {
            val isQbUserSignInFactory = BoolLiveDataFactory(0)
            val isQbUserSignUpFactory = BoolLiveDataFactory(1)
        }
    }

    class IntLiveDataFactory private constructor(val type: Int) : () -> MutableLiveData<Int> {

        override fun invoke(): MutableLiveData<Int> = when (type) {
            // Both types start at 0, so actionStateFactory and rewardVideoFactory give the same start value.
            0 -> MutableLiveData<Int>(0)
            1 -> MutableLiveData<Int>(0)
            else -> {
                throw NullPointerException()
            }
        }

        companion object {
            val actionStateFactory = IntLiveDataFactory(0)
            val rewardVideoFactory = IntLiveDataFactory(1)
        }
    }

    class UserNameProvider private constructor() : () -> String {
        override fun invoke(): String {
            return "@" + PrefsHelper.myPref.getString("user_id", "")
        }

        companion object {
            val instance = UserNameProvider()
        }
    }

    // Reads the stored user JSON; null when nothing is stored or it can't be parsed.
    class UserInfoLoader private constructor() : () -> UserInfo? {
        override fun invoke(): UserInfo? {
            try {
                val json =
                    PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
                return if (json.isEmpty()) null else Gson().fromJson(json, UserInfo::class.java)
            } catch (e: JsonSyntaxException) {
                return null
            }
        }

        companion object {
            /**
             * Stateless, so one shared instance serves every ViewModel.
             */
            val instance = UserInfoLoader()
        }
    }
}
