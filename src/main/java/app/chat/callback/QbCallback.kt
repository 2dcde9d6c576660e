package app.chat.callback

import com.quickblox.core.QBEntityCallback

/**
 * A QuickBlox callback that takes any result; the handlers cast it to what they asked for.
 */
interface QbCallback : QBEntityCallback<Any?>
