package app.push.network

import k.c.b0.b_2
import k.c.v

class CallbackObserver(private val onNextHandler: (Any) -> Unit, private val onErrorHandler: (Throwable) -> Unit) : v<Any> {
    override fun onNext(t: Any) {
        onNextHandler(t)
    }

    override fun onError(e: Throwable) {
        onErrorHandler(e)
    }

    /**
     * Subscription and completion are ignored; only values and errors reach the handlers.
     */
    override fun onSubscribe(d: b_2) {

    }

    override fun onComplete() {

    }

}
