package app.chat.callback

import android.os.Handler
import android.os.Looper
import com.quickblox.core.exception.QBResponseException

open class CallbackWrapper<T, R>(var callback: b.j.c.c<R>) : b.j.c.c<T> {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Errors are delivered to the wrapped callback on the main thread
    override fun a(error: QBResponseException) {
        handler.post(ErrorNotifier(this, error))
    }
}
