/*
 * Reads the fcm_tokens and uniqueId strings from a fetched Parse row and hands both to the
 * callback. It passes two nulls when no row came back or the fetch failed.
 */
package app.follow2

import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject

class FcmTokenLookup(private val callback: (String?, String?) -> Unit) : GetCallback<ParseObject> {
    override fun done(parseObject: ParseObject?, parseException: ParseException?) {
        if (parseObject == null) {
            callback.invoke(null, null)
            return
        }
        if (parseException == null) {
            // Either value may itself be null when the row lacks that field.
            val fcmTokens = parseObject.getString("fcm_tokens")
            val uniqueId = parseObject.getString("uniqueId")
            callback.invoke(fcmTokens, uniqueId)
        } else {
            callback.invoke(null, null)
        }
    }
}
