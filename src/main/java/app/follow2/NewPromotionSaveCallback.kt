/*
 * Signals its updater when the promotion save ends. Success and failure both call onComplete, and
 * the error is not passed on.
 */
package app.follow2

import com.parse.ParseException
import com.parse.SaveCallback

class NewPromotionSaveCallback(private val owner: FcmTokenUpdater) : SaveCallback {
    override fun done(parseException: ParseException?) {
        if (parseException == null) {
            owner.onComplete()
        } else {
            owner.onComplete()
        }
    }
}
