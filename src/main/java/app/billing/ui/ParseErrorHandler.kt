/*
 * Logs a Parse error, even a null one, then dismisses the shared progress dialog if it is showing.
 * Any exception from the dismissal is swallowed.
 */
package app.billing.ui

import android.util.Log
import app.common.DialogHelper
import com.parse.ParseException

internal object ParseErrorHandler : (ParseException?) -> Unit {
    override fun invoke(e: ParseException?) {
        Log.e("TAG", "Error " + e)
        try {
            if (DialogHelper.dialog.isShowing) {
                DialogHelper.dialog.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }
}
