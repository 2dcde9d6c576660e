/*
 * Click listener that always reports 0 to the callback, then dismisses the dialog.
 */
package app.common

import android.app.Dialog
import android.view.View

class DialogOkListener(
    private val callback: (Int) -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        callback(0)
        dialog.dismiss()
    }

}
