/*
 * Blanks the fcm_tokens field of a fetched Parse row and saves it in the background, passing
 * itself to the save callback. When no row came back, it calls the callback straight away.
 */
package app.follow2

import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject

class FcmTokenClearer(val callback: () -> Unit) : GetCallback<ParseObject> {
    override fun done(entity: ParseObject?, parseException: ParseException?) {
        if (entity != null) {
            entity.put("fcm_tokens", "")
            entity.saveInBackground(FcmTokenClearSaveCallback(this))
        } else {
            callback()
        }
    }
}
