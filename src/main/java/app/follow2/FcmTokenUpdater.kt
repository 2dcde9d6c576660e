/*
 * Stores an FCM token on a fetched row, or creates a TTFollowPromotion row carrying the token when
 * the lookup found none. The updated or new row is saved in the background, with this object
 * handed to the save callback. In every other case onComplete runs at once.
 */
package app.follow2

import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.quavolia.model.UserInfo

class FcmTokenUpdater(
    private val fcmToken: String,
    val onComplete: () -> Unit,
    private val userInfo: UserInfo?
) : GetCallback<ParseObject> {

    override fun done(entity: ParseObject?, parseException: ParseException?) {
        if (entity != null) {
            entity.put("fcm_tokens", fcmToken)
            entity.saveInBackground(FcmTokenSaveCallback(this))
        } else if (userInfo != null && parseException?.code == ParseException.OBJECT_NOT_FOUND) {
            val newPromotion = ParseObject("TTFollowPromotion")
            userInfo.user?.id?.let { newPromotion.put("userId", it) }
            userInfo.user?.uniqueId?.let { newPromotion.put("uniqueId", it) }
            userInfo.user?.avatarLarger?.let { newPromotion.put("coversMedium", it) }
            // Starting at 0 keeps the row out of FollowService's follow_target greater-than-0
            // query.
            newPromotion.put("follow_target", 0)
            newPromotion.put("fcm_tokens", fcmToken)
            newPromotion.saveInBackground(NewPromotionSaveCallback(this))
        } else {
            onComplete()
        }
    }
}
