/*
 * Shared (Int) -> Unit callback that discards its argument and does nothing.
 */
package app.billing.ui

object IgnoreIntAction : (Int) -> Unit{
    override fun invoke(value: Int) {}

}
