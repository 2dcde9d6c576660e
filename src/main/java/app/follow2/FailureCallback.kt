/*
 * Reports any error to the callback as false and drops the Throwable.
 */
package app.follow2

class FailureCallback(private val callback: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(false)
    }
}
