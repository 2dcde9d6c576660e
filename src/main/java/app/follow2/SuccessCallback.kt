/*
 * Reports any received FCMResponse to the callback as true, whatever it contains.
 */
package app.follow2

import com.quavolia.model.FCMResponse

class SuccessCallback(private val callback: (Boolean) -> Unit) : (FCMResponse) -> Unit {
    override fun invoke(response: FCMResponse) {
        callback.invoke(true)
    }
}
