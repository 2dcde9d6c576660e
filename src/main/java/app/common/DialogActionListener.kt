/*
 * Click listener that runs a no-argument callback and then dismisses the given dialog.
 */
package app.common

import android.app.Dialog
import android.view.View

class DialogActionListener(
    private val callback: () -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        callback()
        dialog.dismiss()
    }

}
