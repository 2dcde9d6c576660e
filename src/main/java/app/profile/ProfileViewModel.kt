/*
 * Loads the profile screen's state when constructed: the star count from Hawk storage, then the
 * saved user profile, reward video count and rating flag from shared preferences. The follower
 * count in the profile's stats is turned into a short display string. Each LiveData is built by
 * its factory on first access, so each instance has its own holders. loadUserStars and
 * updateRatingApply are public so callers can read those values again after storage changes.
 */
package app.profile

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.PrefsHelper
import app.common.decodePrefValue
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.quavolia.model.UserInfo
import com.google.gson.JsonSyntaxException

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext
    val userDataModel: MutableLiveData<UserInfo?> by lazy(ProfileUserInfoLiveDataFactory.userDataFactory)
    val userStars: MutableLiveData<Int> by lazy(ProfileIntLiveDataFactory.userStarsFactory)
    private val fansCount by lazy(ProfileIntLiveDataFactory.fansCountFactory)
    val formattedFansCount: MutableLiveData<String> by lazy(ProfileStringLiveDataFactory.formattedFansCountFactory)
    private val isRatingApply by lazy(ProfileBooleanLiveDataFactory.isRatingApplyFactory)
    val mRewardVideo: MutableLiveData<Int> by lazy(ProfileIntLiveDataFactory.rewardVideoFactory)
    val rateUs: MutableLiveData<String> by lazy(ProfileStringLiveDataFactory.rateUsFactory)


    init {
        loadUserStars()
        // Restore the saved user profile; an empty entry leaves it unset.
        userDataModel.value = try {
            val userJson = PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
            if (userJson.isEmpty()) null else Gson().fromJson(userJson, UserInfo::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        mRewardVideo.value = PrefsHelper.myPref.getInt("reward_video", 0)
        // A missing profile or stats block counts as 0 fans, so this value is never null and the
        // !! reads below cannot fail.
        fansCount.value = userDataModel.value?.stats?.followerCount ?: 0
        updateRatingApply()
        // The comparisons are strict and use float division with no rounding: 1500 gives 1.5K,
        // 2500000 gives 2.5M, 1234 gives 1.234K, and exactly 1000 stays 1000.
        when {
            fansCount.value!!.toFloat() > 1000000 -> formattedFansCount.value = (fansCount.value!!.toFloat() / 1000000).toString() + "M"
            fansCount.value!!.toFloat() > 1000 -> formattedFansCount.value = (fansCount.value!!.toFloat() / 1000).toString() + "K"
            else -> formattedFansCount.value = fansCount.value!!.toString()
        }

    }

    fun updateRatingApply() {
        if (!PrefsHelper.myPref.getBoolean("is_rating_apply", false)) {
            isRatingApply.value = false
        } else {
            isRatingApply.value = true
        }
    }

    fun loadUserStars() {
        userStars.value = Hawk.get("user_stars", 0)
        userStars.value = userStars.value
    }
}
