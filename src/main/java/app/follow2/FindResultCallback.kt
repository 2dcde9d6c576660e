/*
 * Adapts a Kotlin lambda to Parse's FindCallback and passes the result list and exception through
 * unchanged.
 */
package app.follow2

import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject

class FindResultCallback(private val callback: (List<ParseObject>?, ParseException?) -> Unit) : FindCallback<ParseObject> {
    override fun done(result: List<ParseObject>?, parseException: ParseException?) {
        callback.invoke(result, parseException)
    }
}
