package app.chat.callback

/**
 * Result type is the same in and out, so errors pass through unchanged.
 */
open class MainThreadCallback<T>(callback: b.j.c.c<T>) : CallbackWrapper<T, T>(callback)
