/*
 * Reports the promotion save to the upserter's callback: an empty string on success, the
 * exception's text on failure.
 */
package app.follow2

import com.parse.ParseException
import com.parse.SaveCallback

class PromotionSaveResultCallback(private val owner: FollowPromotionUpserter) : SaveCallback {
    override fun done(parseException: ParseException?) {
        if (parseException == null) owner.callback("") else owner.callback(parseException.toString())
    }
}
