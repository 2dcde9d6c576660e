/*
 * Keeps users in memory keyed by id, and adding a user with an existing id replaces the earlier
 * entry.
 */
package app.chat2

import android.util.SparseArray
import com.quickblox.users.model.QBUser

object UserCache {
    var users = SparseArray<QBUser>()
    fun addUsers(users: List<QBUser>) {
        users.forEach { this.users.put(it.id, it) }
    }

    fun getUser(id: Int): QBUser? {
        return users.get(id)
    }
}
