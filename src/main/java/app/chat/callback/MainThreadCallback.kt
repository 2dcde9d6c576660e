/*
 * A CallbackWrapper whose incoming and delivered result types are both T.
 */
package app.chat.callback

import com.quickblox.core.QBEntityCallback

abstract class MainThreadCallback<T>(callback: QBEntityCallback<T>) : CallbackWrapper<T, T>(callback)
