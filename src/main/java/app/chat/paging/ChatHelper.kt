/*
 * Holds the chat setup and helpers. The init block configures QBChatService once, on first use of
 * the object: debug logging, TLS, keep-alive, reconnection and stream management. After that,
 * callers can log in, load a dialog, rebuild the current user from values in ChatSessionManager,
 * and load a dialog's occupants. Occupants come from UserCache first and fall back to a paged
 * request chained through UsersPageCallback. The dialogUsers and allUsers lists are shared state
 * that later loads replace or clear.
 */
package app.chat.paging

import android.text.TextUtils
import app.chat2.UserCache
import com.quickblox.auth.session.QBSettings
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.core.LogLevel
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.helper.StringifyArrayList
import com.quickblox.core.request.QBPagedRequestBuilder
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import org.jivesoftware.smack.SmackConfiguration

object ChatHelper {

    var chatService: QBChatService = QBChatService.getInstance()

    /**
     * Replaced with a new list each time loadDialogUsers has to fetch, and the page chain fills
     * that list.
     */
    var dialogUsers: ArrayList<QBUser> = ArrayList()

    var newUsers: ArrayList<QBUser> = ArrayList()

    /**
     * MessageSenderLoader clears this list before each sender fetch.
     */
    var allUsers: ArrayList<QBUser> = ArrayList()

    fun loadDialog(dialogId: String, callback: QBEntityCallback<QBChatDialog>) {
        QBRestChatService.getChatDialogById(dialogId).performAsync(callback)
    }

    val isConnected: Boolean
        get() {
            return QBChatService.getInstance().isLoggedIn
        }

    /**
     * Returns null when ChatSessionManager holds no user; otherwise builds a QBUser from the
     * stored id, login, password, full name and tags.
     */
    val currentUser: QBUser?
        get() {
            if (ChatSessionManager.hasUser()) {
                var user: QBUser? = null
                if (ChatSessionManager.hasUser()) {
                    val id = ChatSessionManager.get("qb_user_id") as Int
                    val login = ChatSessionManager.get("qb_user_login") as String?
                    val password = ChatSessionManager.get("qb_user_password") as String?
                    val name = ChatSessionManager.get("qb_user_full_name") as String?
                    val tagsString = ChatSessionManager.get("qb_user_tags") as String?
                    var tags: StringifyArrayList<String>? = null
                    // Tags are stored as one comma-separated string
                    if (!TextUtils.isEmpty(tagsString)) {
                        tags = StringifyArrayList()
                        // Only trailing empty pieces are dropped, so "a,b," yields [a, b], while
                        // "a,,b" keeps its empty middle entry.
                        tags.addAll(tagsString!!.split(",".toRegex()).dropLastWhile { it.isEmpty() })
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
     * Runs once, when ChatHelper is first accessed, so the builder is registered before any login
     * made through this object.
     */
    init {
        val settings = QBSettings.getInstance()
        settings.logLevel = LogLevel.DEBUG
        SmackConfiguration.DEBUG = true

        val configurationBuilder = QBChatService.ConfigurationBuilder()

        configurationBuilder.socketTimeout = 15000
        configurationBuilder.isKeepAlive = true
        configurationBuilder.isUseTls = true
        configurationBuilder.setAutojoinEnabled(false)
        configurationBuilder.setAutoMarkDelivered(true)
        configurationBuilder.setReconnectionAllowed(true)
        configurationBuilder.setAllowListenNetwork(true)
        configurationBuilder.port = 5223

        QBChatService.setConfigurationBuilder(configurationBuilder)

        SmackConfiguration.setDefaultPacketReplyTimeout(10000)

        chatService.setUseStreamManagement(true)
    }

    /**
     * Both password and id are required; without them callback.onError receives null. If already
     * logged in, the callback reports success at once with null result and params, and the service
     * is not called.
     */
    fun login(user: QBUser, callback: QBEntityCallback<Void?>) {
        if (user.password != null && user.id != null) {

            if (!chatService.isLoggedIn) {
                chatService.login(user, callback)
            } else {
                callback.onSuccess(null, null)
            }
        } else {
            callback.onError(null)
            return
        }
    }

    /**
     * Answers from UserCache only when every occupant is cached. For example, with 3 occupants and
     * 2 cached, 2 is not 3, so all 3 ids are fetched in pages of 100 starting at page 1, and the 2
     * cached matches collected here go unused.
     */
    fun loadDialogUsers(dialog: QBChatDialog, callback: QBEntityCallback<in ArrayList<QBUser>>) {
        val occupants = dialog.occupants
        val loadedUsers = ArrayList<QBUser>(occupants.size)

        occupants.forEach {
            val user = UserCache.getUser(it)
            if (user != null) {
                loadedUsers.add(user)
            }
        }
        if (occupants.size == loadedUsers.size) {
            callback.onSuccess(loadedUsers, null)
            return
        }

        // Some occupants are not cached yet, so load them page by page
        val paginator = QBPagedRequestBuilder(100, 1)
        // A new list, so the page chain collects only this dialog's occupants.
        dialogUsers = ArrayList()
        QBUsers.getUsersByIDs(occupants, paginator)
                .performAsync(UsersPageCallback(paginator, occupants, callback, dialogUsers))
    }
}
