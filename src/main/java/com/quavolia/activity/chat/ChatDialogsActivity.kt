/*
 * Shows the signed-in user's chat dialogs in a list, with a bottom navigation bar and a banner ad.
 * On create it either signs the user in (when no "extra_qb_id" is stored in Hawk) or goes straight
 * to initChatDialogs, which builds the adapter over the shared dialogs list and requests the first
 * page of dialogs. Later DialogListener callbacks put dialogs into DialogCache and call
 * reloadDialogs, which rebuilds the dialogs list from the cache and refreshes the empty state.
 * Incoming chat and system messages are passed on to messageHandler.
 */
package com.quavolia.activity.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.DialogListAdapter
import app.chat.handlers.AdViewListener
import app.chat.handlers.DialogsBackPressHandler
import app.chat.handlers.ChatLoginCallback
import app.chat.handlers.DialogClickHandler
import app.chat.handlers.DialogsLoadCallback
import app.chat.handlers.DialogsManager
import app.chat.handlers.UserLoginCallback
import app.chat.listener.ChatMessageCallback
import app.chat.listener.SystemMessageCallback
import app.chat.paging.ChatHelper
import app.chat2.DialogMessageListener
import app.chat2.DialogCache
import app.common.DialogHelper
import app.common.GridSpacingItemDecoration
import app.common.PrefsHelper
import app.common.decodePrefValue
import app.core.BaseBindingActivity
import app.ui.binding.ChatDialogsBaseBinding
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBIncomingMessagesManager
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.QBSystemMessagesManager
import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.core.request.QBRequestGetBuilder
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.quavolia.activity.BuyActivity
import com.quavolia.activity.FollowersActivity
import com.quavolia.activity.ForYouActivity
import com.quavolia.activity.SettingActivity
import com.quavolia.model.UserInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import com.google.gson.JsonSyntaxException
import java.util.TreeMap
import org.jivesoftware.smack.ConnectionListener

class ChatDialogsActivity : BaseBindingActivity<ChatDialogsBaseBinding>(), DialogsManager.DialogListener,
    View.OnClickListener {

    var chatConnectionListener: ConnectionListener? = null
    var pushBroadcastReceiver: BroadcastReceiver? = null
    lateinit var systemMessagesManager: QBSystemMessagesManager
    lateinit var incomingMessagesManager: QBIncomingMessagesManager
    private var currentUser: QBUser? = null
    /**
     * Assigned in the init block, not at declaration.
     */
    val systemMessagesListener: SystemMessagesListener
    val messageListener: ChatMessageCallback = ChatMessageListener()
    val messageHandler = DialogsManager()
    lateinit var mChatDialogAdapter: DialogListAdapter
    /**
     * reloadDialogs clears and refills this same instance in place, then notifies the adapter that
     * was built with it.
     */
    val dialogs = ArrayList<QBChatDialog>()

    /**
     * Each view getter calls findCachedView on every access instead of holding the view in a
     * field.
     */
    private val rvChatDialogs: RecyclerView get() = findCachedView(R.id.rvChatDialogs)
    private val tvNoData: AppCompatTextView get() = findCachedView(R.id.tvNoData)
    private val llHome: LinearLayout get() = findCachedView(R.id.llHome)
    private val llBuy: LinearLayout get() = findCachedView(R.id.llBuy)
    private val llFollowers: LinearLayout get() = findCachedView(R.id.llFollowers)
    private val llProfile: LinearLayout get() = findCachedView(R.id.llProfile)
    private val llChat: LinearLayout get() = findCachedView(R.id.llChat)
    private val ivChat: AppCompatImageView get() = findCachedView(R.id.ivChat)

    override fun getLayoutId() = R.layout.activity_chat_dialogs

    override fun setupViews() {
    }

    inner class ChatMessageListener : DialogMessageListener() {
        override fun processMessageReceived(
            dialogID: String,
            qbChatMessage: QBChatMessage,
            senderId: Int?
        ) {
            Log.d("TAG", "Processing received Message: " + qbChatMessage.body)
            // If currentUser is null, currentUser?.id is null. A message with a null senderId is
            // then skipped, and any message with a non-null sender is handled.
            if (senderId != currentUser?.id) {
                messageHandler.handleMessage(dialogID, qbChatMessage)
            }
        }
    }

    inner class SystemMessagesListener : SystemMessageCallback {
        override fun processSystemMessageError(
            e: QBChatException,
            qbChatMessage: QBChatMessage
        ) {
            // errors are ignored
        }

        override fun processSystemMessage(qbChatMessage: QBChatMessage) {
            Log.d("TAG", "SystemMessagesListener $qbChatMessage")
            messageHandler.handleSystemMessage(qbChatMessage)
        }
    }

    inner class PushReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only logs the "message" extra. No dialog state changes.
            val message = intent.getStringExtra("message")
            Log.e("TAG", "Received broadcast " + intent.action + " with data: " + message)
        }
    }

    init {
        systemMessagesListener = SystemMessagesListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupHeader(getString(R.string.title_messages), DialogsBackPressHandler(this))

        binding.layoutBanner.maxAdView.apply {
            setBackgroundColor(this@ChatDialogsActivity.resources.getColor(R.color.colorPrimary))
            setListener(AdViewListener(this))
            loadAd()
        }

        // A missing "extra_qb_id" routes to the REST sign-in. A stored one skips sign-in and loads
        // dialogs at once.
        if (Hawk.get<Int?>("extra_qb_id") == null) {
            val user = QBUser()
            val userInfo: UserInfo? = try {
                // With an empty stored value, or JSON that fails to parse, userInfo is null.
                // Without a user id, nothing further happens here: no progress dialog, no sign-in
                // and no dialog list.
                val json = PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
                if (json.isEmpty()) null else Gson().fromJson(json, UserInfo::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val id = userInfo?.user?.id
            if (id != null) {
                DialogHelper.showProgressDialog(this)
                user.login = id
                // Three outcomes: an empty id gives a null password, a successful digest gives the
                // hex string, and a missing MD5 algorithm leaves "" in place.
                var password: String? = ""
                if (id.isEmpty()) {
                    password = null
                } else {
                    try {
                        val digest = MessageDigest.getInstance("MD5")
                        digest.update(id.toByteArray(Charsets.UTF_8))
                        val messageDigest = digest.digest()
                        val hexString = StringBuffer()
                        // hex digits are not zero-padded
                        for (b in messageDigest) {
                            // The mask turns the signed byte into 0..255. For example, -1 becomes
                            // 255, appended as "ff", and 10 is appended as "a". The 16 digest
                            // bytes therefore yield 16 to 32 characters.
                            hexString.append(Integer.toHexString(b.toInt() and 0xff))
                        }
                        password = hexString.toString()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                }
                user.password = password
                // The callback receives the id, userInfo and the QBUser whose login and password
                // were set above.
                QBUsers.signIn(user).performAsync(
                    UserLoginCallback(
                        id,
                        this,
                        userInfo,
                        user
                    )
                )
            }

        } else {
            initChatDialogs()
        }
    }

    companion object {

        fun onLoginSuccess(activity: ChatDialogsActivity) {
            activity.initChatDialogs()
        }

        /**
         * Derives the password from userId in the same way as onCreate, so the same id yields the
         * same string for both the REST sign-in and the chat login. A null or empty userId leaves
         * the password null. A missing MD5 algorithm gives "".
         */
        fun loginUser(activity: ChatDialogsActivity, user: QBUser, userId: String?) {
            var password: String? = null
            if (!userId.isNullOrEmpty()) {
                password = try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(userId.toByteArray(Charsets.UTF_8))
                    val messageDigest = digest.digest()
                    val hexString = StringBuffer()
                    // hex digits are not zero-padded
                    for (b in messageDigest) {
                        hexString.append(Integer.toHexString(b.toInt() and 0xff))
                    }
                    hexString.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
            }
            user.password = password

            // Chat login completes asynchronously through ChatLoginCallback, which receives the
            // activity and user.
            QBChatService.getInstance().login(user, ChatLoginCallback(activity, user))
        }
    }

    private fun initChatDialogs() {

        // currentUser keeps its previous value when ChatHelper has none, and the null check in
        // ChatMessageListener depends on it.
        if (ChatHelper.currentUser != null) {
            currentUser = ChatHelper.currentUser!!
        }
        // This is where the lateinit adapter is assigned. reloadDialogs reaches the adapter
        // through rvChatDialogs.adapter?, so it only notifies once this has run.
        mChatDialogAdapter =
            DialogListAdapter(
                this,
                dialogs,
                Hawk.get<Int>("extra_qb_id"),
                DialogClickHandler(this)
            )
        rvChatDialogs.layoutManager = GridLayoutManager(this, 1)
        rvChatDialogs.adapter = mChatDialogAdapter

        rvChatDialogs.addItemDecoration(GridSpacingItemDecoration(1, 0, false, 0))
        DialogHelper.showProgressDialog(this)
        val requestBuilder = QBRequestGetBuilder()
        // Requests the first 50 dialogs, skipping none, with the most recent last message first.
        // Dialogs beyond 50 are not requested here.
        requestBuilder.setLimit(50)
        requestBuilder.setSkip(0)
        requestBuilder.sortDesc("last_message_date_sent")
        QBRestChatService.getChatDialogs(null, requestBuilder)
            .performAsync(DialogsLoadCallback(this))

        // llChat gets no listener because it is the tab this screen marks as selected below.
        llHome.setOnClickListener(this)
        llBuy.setOnClickListener(this)
        llFollowers.setOnClickListener(this)
        llProfile.setOnClickListener(this)

        markSelected(llChat, ivChat)
    }

    fun updateEmptyState() {
        // An empty list shows tvNoData and removes the RecyclerView from layout (GONE). A
        // non-empty list shows the reverse.
        if (dialogs.isEmpty()) {
            tvNoData.visibility = View.VISIBLE
            rvChatDialogs.visibility = View.GONE
        } else {
            tvNoData.visibility = View.GONE
            rvChatDialogs.visibility = View.VISIBLE
        }
    }

    override fun onDialogCreated(chatDialog: QBChatDialog) {
        Log.e("TAG", "onDialogCreated $chatDialog")
        // The dialog is stored in the cache first, because reloadDialogs rebuilds the list only
        // from DialogCache.
        DialogCache.addDialog(chatDialog)
        reloadDialogs()
    }

    private fun reloadDialogs() {
        dialogs.clear()
        val dialogsMap = DialogCache.dialogs
        // The TreeMap is keyed by dialog id and ordered by the comparator built over the cache
        // map. Keys the comparator ranks as equal are kept as one entry, so the comparator decides
        // both order and which dialogs appear.
        val sortedDialogs = TreeMap<String, QBChatDialog>(DialogCache.DialogComparator(dialogsMap))
        sortedDialogs.putAll(dialogsMap)
        dialogs.addAll(sortedDialogs.values)
        // notifyDataSetChanged redraws every row, since the whole list was replaced.
        rvChatDialogs.adapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    override fun onClick(v: View?) {
        when (v) {
            llHome -> {

                // Each tab returns early when isRapidClick reports true, before starting anything.
                if (isRapidClick()) return
                startActivity(Intent(this, ForYouActivity::class.java))
                // finish removes this screen, so the back stack keeps only the newly opened tab
                // screen, not this one beneath it.
                finish()
            }
            llBuy -> {
                if (isRapidClick()) return
                startActivity(Intent(this, BuyActivity::class.java))
                finish()
            }
            llFollowers -> {
                if (isRapidClick()) return
                startActivity(Intent(this, FollowersActivity::class.java))
                finish()
            }
            llProfile -> {
                if (isRapidClick()) return
                startActivity(Intent(this, SettingActivity::class.java))
                finish()
            }
        }
    }

    override fun onDialogUpdated(dialogId: String) {
        Log.e("TAG", "onDialogUpdated $dialogId")
        // Unlike the other two callbacks, this one leaves DialogCache untouched, so the rebuilt
        // list shows whatever the cache already holds for that id.
        reloadDialogs()
    }

    override fun onNewDialogLoaded(chatDialog: QBChatDialog) {
        Log.e("TAG", "onNewDialogLoaded $chatDialog")
        // Same path as onDialogCreated: cache the dialog first, then rebuild the sorted list and
        // the empty state.
        DialogCache.addDialog(chatDialog)
        reloadDialogs()
    }
}
