/*
 * Click listener that only dismisses its dialog and runs no callback first.
 */
package app.common

import android.app.Dialog
import android.view.View

class DialogDismissListener(
    private val dialog: Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
