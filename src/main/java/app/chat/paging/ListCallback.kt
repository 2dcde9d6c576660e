/*
 * Lets a user-list request report a different list: on success the fetched users are ignored and
 * the stored items go to the delegate, and errors pass straight through.
 */
package app.chat.paging

import android.os.Bundle
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser

class ListCallback<T>(val delegate: QBEntityCallback<ArrayList<T>>, val items: ArrayList<T>) : QBEntityCallback<ArrayList<QBUser>> {
    override fun onSuccess(result: ArrayList<QBUser>?, params: Bundle?) {
        delegate.onSuccess(items, params)
    }

    override fun onError(e: QBResponseException?) {
        delegate.onError(e)
    }
}
