/*
 * An Int callback that ignores its argument and does nothing.
 */
package app.billing.ui

internal object ZeroIntIgnorer : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
