/*
 * Reduces a Parse query result to a yes or no: the shared dialog is dismissed first. The callback
 * gets true only when the query succeeded with a non-empty list.
 */
package app.follow2

import app.common.DialogHelper
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject

class AnyFoundCallback<T : ParseObject>(private val callback: (Boolean) -> Unit) : FindCallback<T> {

    override fun done(list: List<T>?, e: ParseException?) {

        try {
            if (DialogHelper.dialog.isShowing()) {
                DialogHelper.dialog.dismiss();
            }
        } catch (e: Exception) {
            // the dialog may not have been created yet
        }
        if (e == null) {
            // A successful query must give a non-null list, or this throws.
            if (list!!.size > 0) {
                callback(true)

            } else {
                callback(false)
            }
        } else {
            callback(false)
        }
    }
}
