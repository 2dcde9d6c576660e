/*
 * A separate object with the same empty handler, used for the paid case.
 */
package app.common.ui

/**
 * Runs when the OK dialog of a started paid promotion closes; nothing follows it.
 */
object PaidPromoDialogCallback : (Int) -> Unit {
    override fun invoke(button: Int) {}
}
