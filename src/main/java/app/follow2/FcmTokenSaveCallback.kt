/*
 * Reports the token save as complete to its updater and ignores any save error.
 */
package app.follow2

import com.parse.ParseException
import com.parse.SaveCallback

class FcmTokenSaveCallback(private val owner: FcmTokenUpdater) : SaveCallback {
    override fun done(parseException: ParseException?) {
        owner.onComplete()
    }
}
