package app.chat.paging

import android.text.TextUtils
import app.chat2.UserCache
import app.session.q
import app.chat3.i_2
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.users.model.QBUser
import org.jivesoftware.smack.SmackConfiguration

object ChatHelper {

    private var chatService: i_2 = i_2.n()

    /**
     * These lists are shared by every page chain, so overlapping loads clear and fill the same
     * list.
     */
    var dialogUsers: ArrayList<QBUser> = ArrayList()

    var newUsers: ArrayList<QBUser> = ArrayList()

    var allUsers: ArrayList<QBUser> = ArrayList()

    fun loadDialog(dialogId: String, callback: b.j.c.c<QBChatDialog>) {
        b.j.b.j0.c(dialogId).performAsync(callback)
    }

    val isConnected: Boolean
        get() {
            val service = i_2.n()
            return service.k()
        }

    val currentUser: QBUser?
        get() {
            if (ChatSessionManager.hasUser()) {
                var user: QBUser? = null
                if (ChatSessionManager.hasUser()) {
                    // A stored id is required; if it is missing, this cast throws.
                    val id = ChatSessionManager.get("qb_user_id") as Int
                    val login = ChatSessionManager.get("qb_user_login") as String?
                    val password = ChatSessionManager.get("qb_user_password") as String?
                    val name = ChatSessionManager.get("qb_user_full_name") as String?
                    val tagsString = ChatSessionManager.get("qb_user_tags") as String?
                    var tags: b.j.c.k.b_2<String>? = null
                    // Tags are stored as one comma-separated string
                    if (!TextUtils.isEmpty(tagsString)) {
                        tags = b.j.c.k.b_2()
                        // Empty trailing pieces are dropped, e.g. "a,b," yields [a, b].
                        tags.addAll(tagsString!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().copyOf().asList())
                    }
                    user = QBUser(login, password)
                    user.id = id
                    user.fullName = name
                    user.tags = tags
                }
                return user!!
            }
            return null
        }

    /**
     * Runs once, on first access to ChatHelper, so this setup precedes any login made through it.
     */
    init {
        val settings = q.e()
        settings.h = b.j.c.a.DEBUG
        SmackConfiguration.DEBUG = true

        val configurationBuilder = i_2.d()

        configurationBuilder.i = 15000
        configurationBuilder.a = true
        configurationBuilder.j = true
        configurationBuilder.e = false
        configurationBuilder.f = true
        configurationBuilder.a(true)
        configurationBuilder.h = true
        configurationBuilder.b_4 = 5223

        i_2.x_2 = configurationBuilder

        // Reply timeout is in milliseconds and applies to every Smack connection created
        // afterwards.
        SmackConfiguration.setDefaultPacketReplyTimeout(10000)

        chatService.a(true)
    }

    fun login(user: QBUser, callback: b.j.c.c<Void?>) {
        // Without a password or id, the error path is called with null and no login is attempted.
        if (user.password != null && user.id != null) {

            // When already connected, success is reported with null result and params and no login
            // is attempted.
            if (!chatService.k()) {
                chatService.b(user)
                b.j.b.g_2(chatService, user, i_2.v, callback)
            } else {
                callback.a(null, null)
            }
        } else {
            callback.a(null)
            return
        }
    }

    fun loadDialogUsers(dialog: QBChatDialog, callback: b.j.c.c<ArrayList<QBUser>>) {
        val occupants = dialog.occupants
        val loadedUsers = ArrayList<QBUser>(occupants.size)

        occupants.forEach {
            val user = UserCache.getUser(it)
            if (user != null) {
                loadedUsers.add(user)
            }
        }
        // Cache is used only when every occupant is found; e.g. 3 occupants with 2 cached reloads
        // all 3.
        if (occupants.size == loadedUsers.size) {
            callback.a(loadedUsers, null)
            return
        }

        // Some occupants are not cached yet, so load them page by page
        val paginator = b.j.c.n.e_2(100, 1)
        // Cleared so the page chain collects only this dialog's occupants.
        dialogUsers.clear()
        b.j.f.a.b_2(occupants, "number id in ", paginator)
                .performAsync(UsersPageCallback(paginator, occupants, callback))
    }
}
