/*
 * A no-op (Int) -> Unit callback that discards its argument.
 */
package app.billing.ui

val IntIgnoreA: (Int) -> Unit = { }
