/*
 * Lowers a fetched promotion's follow_target by one, or sets it to 0 when it is already zero or
 * negative. It saves the row and then calls onComplete through DecrementSaveCallback. When no row
 * came back, it calls onComplete at once.
 */
package app.follow2

import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject

class FollowTargetDecrementer(
    val onComplete: () -> Unit
) : GetCallback<ParseObject> {

    override fun done(parseObject: ParseObject?, parseException: ParseException?) {
        if (parseObject == null) {
            onComplete.invoke()
            return
        }
        val target = parseObject.getInt("follow_target")
        // Taken off on the server, so decrements made meanwhile by other clients are kept
        if (target > 0) {
            parseObject.increment("follow_target", -1)
        } else {
            parseObject.put("follow_target", 0)
        }
        parseObject.saveInBackground(DecrementSaveCallback(this))
    }
}
