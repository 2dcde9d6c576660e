/*
 * RxJava error consumer that logs a throwable's message under the ParseUtils tag.
 */
package app.common

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Error Log Callback
 */
object ErrorLogger : Consumer<Throwable> {
    /**
     * A null throwable, or one without a message, logs nothing.
     */
    override fun accept(t: Throwable?) {
        t?.message?.let { Log.e("ParseUtils", it) }
    }
}
