/*
 * Calls the clearer's callback once the save ends, whether or not it failed.
 */
package app.follow2

import com.parse.ParseException
import com.parse.SaveCallback

class FcmTokenClearSaveCallback(private val owner: FcmTokenClearer) : SaveCallback {
    override fun done(parseException: ParseException?) {
        owner.callback()
    }
}
