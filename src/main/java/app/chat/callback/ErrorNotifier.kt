/*
 * A Runnable that, when run, hands the stored error to the owner's current callback.
 */
package app.chat.callback

import com.quickblox.core.exception.QBResponseException

internal class ErrorNotifier<R>(private val owner: CallbackWrapper<*, R>, private val error: QBResponseException) : Runnable {
    override fun run() {
        owner.callback.onError(error)
    }
}
