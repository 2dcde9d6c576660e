/*
 * A callback whose success and error handlers do nothing, so subclasses override only what they
 * need.
 */
package app.chat.callback

import android.os.Bundle
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException

open class NullSafeCallback<T> : QBEntityCallback<T> {
    override fun onSuccess(result: T?, params: Bundle?) {

    }

    override fun onError(e: QBResponseException?) {

    }
}
