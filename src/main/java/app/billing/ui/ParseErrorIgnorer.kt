package app.billing.ui

import app.common.DialogHelper
import com.parse.ParseException

object ParseErrorIgnorer : (ParseException?)-> Unit{
    /**
     * For any ParseException, including null, only the progress dialog is dismissed; the error is
     * not reported.
     */
    override fun invoke(e: ParseException?) {
        try {
            if (DialogHelper.progressDialog.isShowing)
                DialogHelper.progressDialog.dismiss()
        } catch (e: Exception) {
            // The dialog may not have been created yet
        }
    }

}
