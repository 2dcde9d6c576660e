/*
 * Treats a value of 2 as a back press on the dialog list; every other value does nothing.
 */
package app.chat.handlers

import com.quavolia.activity.chat.ChatDialogsActivity

class DialogsBackPressHandler(private val activity: ChatDialogsActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        if(value==2){
            activity.onBackPressed()
        }
    }
}
