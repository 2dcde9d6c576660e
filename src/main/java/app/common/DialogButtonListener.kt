/*
 * Click listener that reports its fixed button index to the callback, then dismisses the dialog.
 */
package app.common

import android.app.Dialog
import android.view.View

class DialogButtonListener(
    private val index: Int, private val callback: (Int) -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Only indices 0 and 1 are handled; any other index throws when clicked.
        when (index) {
            0 -> {
                callback(0)
                dialog.dismiss()
            }
            1 -> {
                callback(1)
                dialog.dismiss()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
