package app.chat.handlers

import android.os.Bundle
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException

// Callback whose result is ignored on both success and error.
internal class VoidQbCallback : QBEntityCallback<Void?> {
  /**
   * Success needs no handling; the result is discarded.
   */
  override fun onSuccess(result: Void?, bundle: Bundle) {

  }

  /**
   * Errors are dropped silently, so callers never learn a request failed.
   */
  override fun onError(e: QBResponseException) {

  }
}
