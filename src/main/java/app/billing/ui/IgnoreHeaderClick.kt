/*
 * A shared Int handler that ignores its argument and does nothing.
 */
package app.billing.ui

val IgnoreHeaderClick: (Int) -> Unit = { }
