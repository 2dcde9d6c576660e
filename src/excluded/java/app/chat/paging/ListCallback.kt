package app.chat.paging

import android.os.Bundle
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser

class ListCallback<T>(val delegate: b.j.c.c<ArrayList<T>>, val items: ArrayList<T>) : b.j.c.c<ArrayList<QBUser>> {
    /**
     * The loaded users are discarded; the delegate gets the items captured at construction.
     */
    override fun a(result: ArrayList<QBUser>?, params: Bundle?) {
        delegate.a(items, params)
    }

    override fun a(e: QBResponseException?) {
        delegate.a(e)
    }
}
