/*
 * Adds follow targets to a user's TTFollowPromotion row, or creates the row when the lookup found
 * none. It then saves the row and reports the outcome as a string through
 * PromotionSaveResultCallback: an empty string on success, otherwise the exception text.
 * FollowService.updateFollowPromotion starts it with a getFirst lookup on userId.
 */
package app.follow2

import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.quavolia.model.UserInfo
import kotlin.math.ceil

class FollowPromotionUpserter(
    private val followers: Int,
    private val percent: Int,
    private val userInfo: UserInfo,
    val callback: (String) -> Unit
) : GetCallback<ParseObject> {

    override fun done(existingObject: ParseObject?, exception: ParseException?) {
        // Only a lookup that found no row creates one; any other error is reported
        if (exception != null && exception.code != ParseException.OBJECT_NOT_FOUND) {
            callback(exception.toString())
            return
        }
        // Built up front but used only when no existing row was found.
        val newPromotion = ParseObject("TTFollowPromotion")

        // The result is rounded up. For example, 150 followers at 10 percent gives ceil(15.0) =
        // 15, and 7 followers at 10 percent gives ceil(0.7) = 1.
        val increment = ceil(followers.toDouble() * percent / 100).toInt()

        val promotion: ParseObject
        if (existingObject == null) {
            val user = userInfo.user
            user?.id?.let { newPromotion.put("userId", it) }
            user?.uniqueId?.let { newPromotion.put("uniqueId", it) }
            user?.avatarLarger?.let { newPromotion.put("coversMedium", it) }
            newPromotion.put("follow_target", increment)
            promotion = newPromotion
        } else {
            val currentTarget = existingObject.getInt("follow_target")
            // Added on the server, so increments made meanwhile by other clients are kept; a negative
            // target starts again from 0
            if (currentTarget < 0) existingObject.put("follow_target", increment)
            else existingObject.increment("follow_target", increment)
            promotion = existingObject
        }

        promotion.saveInBackground(PromotionSaveResultCallback(this))
    }
}
