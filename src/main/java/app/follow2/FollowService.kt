/*
 * Gathers the follow-exchange calls: loading a user profile from one of two sources, recording
 * purchases, listing promotions to follow and growing a user's own promotion target. Every method
 * is asynchronous and delivers its result through a callback. Both Rx chains observe on the main
 * thread. loadFollowPromotions hands a non-empty result to PromotionListProcessor on a new thread,
 * and the progress dialog it may open is dismissed on every path before its callback runs.
 */
package app.follow2

import android.annotation.SuppressLint
import android.content.Context
import app.api.ApiSource
import app.common.DialogHelper
import app.common.PrefsHelper
import app.common.UserInfoParser
import app.common.decodePrefValue
import app.push.network.CallbackObserver
import app.push.network.ServiceFactory
import com.orhanobut.hawk.Hawk
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quavolia.model.UserInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowService {

    /**
     * Loads the UserInfo for username. On any error, ErrorForwarder turns the failure into a null
     * for the callback.
     */
    @SuppressLint("CheckResult")
    fun fetchProfile(username: String, callback: (UserInfo?) -> Unit) {
        val userAgent = PrefsHelper.myPref.getString("user_agent", "''").decodePrefValue()
        // An empty stored value falls back to the same default as a missing key.
        val userAgentVal = if (userAgent.length == 0) "''" else userAgent

        val serverApiValue = Hawk.get<Int>("extra_server_api", ApiSource.TIKTOK_API.code)
        // A code not found in BY_CODE falls back to TIKTOK_API, just as a missing key does.
        val apiSource = ApiSource.BY_CODE[serverApiValue] ?: ApiSource.TIKTOK_API

        // The crawler reads the user from the profile page at base_url
        if (apiSource == ApiSource.TIKTOK_CRAWLER) {
            val baseApiUrl = PrefsHelper.myPref.getString("base_url", "https://www.tiktok.com/").decodePrefValue()

            // The profile address is base_url followed by "@" and the username, so base_url needs
            // its trailing slash. Parsing runs on an io thread, and its result or error arrives on
            // the main thread.
            Single.fromCallable(UserInfoParser<UserInfo>(baseApiUrl + "@" + username))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoForwarder(callback), ErrorForwarder(callback))
        } else {
            // Every other source goes through the API service with the user agent, and only the
            // response's userInfo reaches the callback.
            ServiceFactory.createApiServices().getProfile(username, userAgentVal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        UserResponseForwarder(callback),
                        ErrorForwarder(callback)
                    )
                )
        }
    }

    /**
     * Writes one TTPurchase row, in which is_star_allow is always the opposite of
     * is_fake_purchase. PromotionListProcessor later counts only rows whose is_fake_purchase is
     * false. The callback gets null on success, or else the save's exception.
     */
    fun saveTTPurchase(
        uniqueId: String,
        purchaseReceipt: String,
        orderId: String,
        signature: String,
        isFake: Boolean,
        callback: (ParseException?) -> Unit
    ) {
        val entity = ParseObject("TTPurchase")
        entity.put("unique_id", uniqueId)
        entity.put("purchase_receipt", purchaseReceipt)
        entity.put("orderId", orderId)
        entity.put("signature", signature)
        entity.put("is_fake_purchase", isFake)
        entity.put("is_star_allow", !isFake)
        entity.saveInBackground(SaveErrorCallback(callback))
    }

    /**
     * Finds up to 130 promotions that still want followers, newest first. It leaves out users
     * already followed or skipped, and rows whose is_f_user is 1. The Boolean given to the
     * callback is true when nothing is left to show and false on a query error.
     */
    fun loadFollowPromotions(
        context: Context,
        mFollowsUserList: ArrayList<String>,
        mSkippedUserList: ArrayList<String>,
        showProgress: Boolean,
        callback: (List<ParseObject>?, ParseException?, Boolean) -> Unit
    ) {
        // A value of 0 switches off the over-target filter in PromotionListProcessor.
        val fakePromotionTarget = Hawk.get<Int>("fake_promotion_target", 0)
        // These three lists are created empty here and filled by PromotionListProcessor.
        val results = ArrayList<ParseObject>()
        val overTargetIds = ArrayList<String>()
        val overTargetPromotions = ArrayList<ParseObject>()

        if (showProgress) {
            DialogHelper.showProgressDialog(context)
        }

        // The plus operator builds a new list, so neither input list is changed.
        val excluded = mFollowsUserList + mSkippedUserList
        val query = ParseQuery.getQuery<ParseObject>("TTFollowPromotion")
            .setLimit(130)
            .whereGreaterThan("follow_target", 0)
            .orderByDescending("updatedAt")
            .whereNotContainedIn("uniqueId", excluded)
            .whereNotEqualTo("is_f_user", 1)

        query.findInBackground(
            FindCallback<ParseObject> { promotions, parseException ->
                if (parseException == null) {
                    if (promotions.isNotEmpty()) {
                        // The processor may query Parse synchronously, so it runs off the main thread
                        Thread(PromotionListProcessor(
                            this@FollowService,
                            results,
                            promotions,
                            overTargetIds,
                            overTargetPromotions,
                            context,
                            mFollowsUserList,
                            mSkippedUserList,
                            callback,
                            fakePromotionTarget,
                            parseException
                        )).start()
                    } else {
                        // Any exception from the shared dialog is swallowed so that the callback
                        // still runs.
                        try {
                            if (DialogHelper.dialog.isShowing) {
                                DialogHelper.dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            // ignored
                        }
                        callback.invoke(promotions, parseException, true)
                    }
                } else {
                    try {
                        if (DialogHelper.dialog.isShowing) {
                            DialogHelper.dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        // ignored
                    }
                    // On failure, promotions may be null and the flag is false.
                    callback.invoke(promotions, parseException, false)
                }
            }
        )
    }

    /**
     * Looks up the first TTFollowPromotion row for the user's id. FollowPromotionUpserter then
     * adds ceil(followers * percent / 100) to that row's target, or creates the row. The callback
     * receives an empty string on success or an error text.
     */
    fun updateFollowPromotion(userDataModel: UserInfo, followers: Int, percent: Int, callback: (String) -> Unit) {
        val user = userDataModel.user
        val userId = user?.id

        val query = ParseQuery.getQuery<ParseObject>("TTFollowPromotion")
        query.whereEqualTo("userId", userId)

        query.getFirstInBackground(
            FollowPromotionUpserter(
                followers,
                percent,
                userDataModel,
                callback
            )
        )
    }
}
