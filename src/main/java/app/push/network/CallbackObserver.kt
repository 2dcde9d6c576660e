/*
 * Adapts two lambdas to an RxJava Observer. Each item goes to onNextHandler and each error to
 * onErrorHandler, while subscription and completion are ignored.
 */
package app.push.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CallbackObserver<T : Any>(private val onNextHandler: (T) -> Unit, private val onErrorHandler: (Throwable) -> Unit) : Observer<T> {
    override fun onNext(t: T) {
        onNextHandler(t)
    }

    override fun onError(e: Throwable) {
        onErrorHandler(e)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

}
