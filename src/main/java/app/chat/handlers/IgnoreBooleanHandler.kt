/*
 * Discards a Boolean callback result. PushNotifier passes it for both outcomes.
 */
package app.chat.handlers

object IgnoreBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
