/*
 * Calls the owning decrementer's onComplete once its save finishes, and ignores any save error.
 */
package app.follow2

import com.parse.ParseException
import com.parse.SaveCallback

class DecrementSaveCallback(private val owner: FollowTargetDecrementer) : SaveCallback {
    override fun done(parseException: ParseException?) {
        owner.onComplete()
    }
}
