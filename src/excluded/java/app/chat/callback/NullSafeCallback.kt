package app.chat.callback

import android.os.Bundle
import com.quickblox.core.exception.QBResponseException

/**
 * Accepts both results and errors and does nothing with either.
 */
open class NullSafeCallback<T> : b.j.c.c<T> {
    override fun a(result: T, params: Bundle?) {

    }

    override fun a(e: QBResponseException) {

    }
}
