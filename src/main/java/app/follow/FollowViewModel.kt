/*
 * Holds the follow screen's user profile, follow targets and the isQbUserSignUp and isQbUserSignIn
 * flags as LiveData, filled from shared preferences when constructed. Each property is built by
 * its factory on first access, which here is the init block, so each view model gets its own
 * holders. onChatLoggedIn marks sign-in both in the LiveData and in preferences, so a later
 * instance restores it.
 */
package app.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.PrefsHelper
import app.common.decodePrefValue
import com.google.gson.Gson
import com.quavolia.model.UserInfo
import com.google.gson.JsonSyntaxException

class FollowViewModel : ViewModel() {

    val userDataModel: MutableLiveData<UserInfo?> by lazy(FollowUserInfoLiveDataFactory.userDataFactory)
    val mCurrentFollowTarget: MutableLiveData<Int> by lazy(FollowIntLiveDataFactory.currentFollowFactory)
    val maxFollowTarget: MutableLiveData<Int> by lazy(FollowIntLiveDataFactory.maxFollowFactory)
    val isQbUserSignUp by lazy(FollowBooleanLiveDataFactory.signUpFactory)
    val isQbUserSignIn: MutableLiveData<Boolean> by lazy(FollowBooleanLiveDataFactory.signInFactory)

    init {
        // Restore the saved user profile; an empty entry leaves it unset.
        userDataModel.value = try {
            // A missing key reads as the empty default, and malformed JSON throws
            // JsonSyntaxException, which is caught below so construction still succeeds with no
            // profile.
            val userJson = PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
            if (userJson.isEmpty()) null else Gson().fromJson(userJson, UserInfo::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        mCurrentFollowTarget.value = PrefsHelper.myPref.getInt("extra_current_follow", 0)
        maxFollowTarget.value = PrefsHelper.myPref.getInt("max_free_promo", 0)
        isQbUserSignUp.value = PrefsHelper.myPref.getBoolean("is_qb_signup_new", false)
        isQbUserSignIn.value = PrefsHelper.myPref.getBoolean("is_qb_signin_new", false)
    }

    fun onChatLoggedIn() {
        isQbUserSignIn.value = true
        isQbUserSignIn.value = isQbUserSignIn.value
        PrefsHelper.putValue(PrefsHelper.preferences, "is_qb_signin_new", true)
    }
}
