/*
 * A shared dialog result handler whose body ignores the button pressed.
 */
package app.common.ui

/**
 * Runs when the OK dialog of a started free promotion closes; nothing follows it.
 */
object FreePromoDialogCallback : (Int) -> Unit {
    override fun invoke(button: Int) {}
}
