package app.chat.callback

import android.os.Handler
import android.os.Looper
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException

abstract class CallbackWrapper<T, R>(var callback: QBEntityCallback<R>) : QBEntityCallback<T> {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Errors are delivered to the wrapped callback on the main thread
    override fun onError(error: QBResponseException) {
        handler.post(ErrorNotifier(this, error))
    }
}
