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
            val target = ParseObject("TTFollowPromotion")
            userInfo.user?.id?.let { target.put("userId", it) }
            userInfo.user?.uniqueId?.let { target.put("uniqueId", it) }
            userInfo.user?.avatarLarger?.let { target.put("coversMedium", it) }
            target.put("follow_target", 0)
            target.put("fcm_tokens", fcmToken)
            target.saveInBackground(NewPromotionSaveCallback(this))
        } else {
            onComplete()
        }
    }
}
