/*
 * Handles one page of a paged user fetch by id. Each page is added to the shared users list and to
 * UserCache. The callback then either requests the next page with a new UsersPageCallback that
 * shares the same paginator, ids, callback and list, or, on the last page, delivers the whole
 * list. An error on any page goes straight to callback.
 */
package app.chat.paging

import android.os.Bundle
import app.chat2.UserCache
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.core.request.QBPagedRequestBuilder
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser

class UsersPageCallback(val paginator: QBPagedRequestBuilder, val occupantIds: Collection<Int>, val callback: QBEntityCallback<in ArrayList<QBUser>>,
                        val users: ArrayList<QBUser>)
    : QBEntityCallback<ArrayList<QBUser>> {

    override fun onSuccess(result: ArrayList<QBUser>?, params: Bundle?) {
        result?.let {
            users.addAll(it)
            UserCache.addUsers(it)
            params?.let {
                // The page counts come from the response params. With total_pages 3 and
                // current_page 1, page 2 is requested next, then page 3, and at page 3 the chain
                // delivers the list.
                val totalPages = it.get("total_pages") as Int
                val currentPage = it.get("current_page") as Int

                // Keep requesting pages until the last one has been loaded
                if (totalPages > currentPage) {
                    // The same paginator object is changed in place and reused by the next
                    // request.
                    paginator.page = currentPage + 1
                    QBUsers.getUsersByIDs(occupantIds, paginator)
                            .performAsync(UsersPageCallback(paginator, occupantIds, callback, users))
                } else {
                    // Passes this chain's own list, holding every page of this dialog's occupants.
                    callback.onSuccess(users, params)
                }
            }
        }
    }

    override fun onError(e: QBResponseException?) {
        callback.onError(e)
    }
}
