/*
 * Shared no-argument callback whose invoke does nothing.
 */
package app.billing.ui

object NoOpAction : () -> Unit{
    override fun invoke() {

    }
}
