package app.chat.callback

import com.quickblox.core.QBEntityCallback

/**
 * A QuickBlox callback that takes any result, for requests whose result is not read.
 */
interface QbCallback : QBEntityCallback<Any?>
