package app.chat.paging

import android.os.Bundle
import app.chat2.UserCache
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser

class UsersPageCallback(val paginator: b.j.c.n.e_2, val occupantIds: Collection<Int>, val callback: b.j.c.c<ArrayList<QBUser>>)
    : b.j.c.c<ArrayList<QBUser>> {

    /**
     * A null result or null params ends the chain and the callback is never called.
     */
    override fun a(result: ArrayList<QBUser>?, params: Bundle?) {
        result?.let {
            ChatHelper.dialogUsers.addAll(it)
            UserCache.addUsers(it)
            params?.let {
                // These casts throw if either page key is missing or not an Int.
                val totalPages = it.get("total_pages") as Int
                val currentPage = it.get("current_page") as Int

                // Keep requesting pages until the last one has been loaded
                if (totalPages > currentPage) {
                    val nextPage = currentPage + 1
                    // The shared paginator is advanced, e.g. page 1 of 3 requests page 2.
                    paginator.a(nextPage)
                    b.j.f.a.b_2(occupantIds, "number id in ", paginator)
                            .performAsync(UsersPageCallback(paginator, occupantIds, callback))
                } else {
                    // Passes the shared dialogUsers list itself, holding every page since it was
                    // cleared.
                    callback.a(ChatHelper.dialogUsers, params)
                }
            }
        }
    }

    override fun a(e: QBResponseException?) {
        callback.a(e)
    }
}
