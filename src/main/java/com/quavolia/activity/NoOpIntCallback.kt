/*
 * Int callback that ignores its value, for dialogs requiring a handler.
 */
package com.quavolia.activity

object NoOpIntCallback : Function1<Int, Unit> {
    override fun invoke(value: Int) = Unit
}
