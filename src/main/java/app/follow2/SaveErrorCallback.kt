/*
 * Passes the Parse save exception, which is null on success, straight to the callback.
 */
package app.follow2

import com.parse.ParseException
import com.parse.SaveCallback

class SaveErrorCallback(private val callback: (ParseException?) -> Unit) : SaveCallback {
    override fun done(exception: ParseException?) {
        callback.invoke(exception)
    }
}
