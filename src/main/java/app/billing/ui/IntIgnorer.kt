/*
 * An Int callback that discards its argument, for callers needing no action.
 */
package app.billing.ui

internal object IntIgnorer : (Int) -> Unit {
    override fun invoke(count: Int) {}
}
