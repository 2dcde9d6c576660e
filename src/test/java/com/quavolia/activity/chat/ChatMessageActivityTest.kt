/*
 * Robolectric tests of ChatMessageActivity, opened from a bare host activity through
 * ChatMessageActivity.start. chatOf() makes a dialog, lets the other user write into it, then logs
 * me into the chat and saves extra_qb_id. open() then starts the screen and waits until its
 * history has loaded and its progress bar is gone. The tests cover history and read state, paging,
 * sending with its push notification, reporting, per-dialog user loading in ChatHelper and sending
 * while disconnected, and each ends by logging out of the chat.
 */
package com.quavolia.activity.chat

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.paging.ChatHelper
import app.common.DialogHelper
import app.common.PrefsHelper
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.ScreenKit
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatMessageActivityTest {

    @After
    fun logOutOfChat() = QBChatService.getInstance().logout()

    /** Opens the chat of [dialog] as ForYou's dialog callback does (ChatMessageActivity.start, code 1000). */
    private fun open(dialog: QBChatDialog): ChatMessageActivity {
        // A plain activity is enough to call start and catch the intent it fires.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatMessageActivity.start(host, 1000, dialog)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        // The caught intent is launched as the real screen, so its extras are exactly what start
        // put in.
        val chat = AppRoute.launch<ChatMessageActivity>(started.intent)
        // Waits for both the loaded flag and the hidden progress bar, so the adapter holds the
        // first page before anything is read.
        assertTrue(AppRoute.idleUntil { chat.historyLoaded && chat.progressBar!!.visibility == View.GONE })
        return chat
    }

    /**
     * The message bodies in the adapter's order, oldest first.
     */
    private fun bodies(chat: ChatMessageActivity) = chat.chatAdapter!!.messages.map { it.body }

    /** [me] in a chat with [other], who has said [said]; [me] is signed in and logged into the chat. */
    private fun chatOf(me: QBUser, other: QBUser, vararg said: String): QBChatDialog {
        val dialog = ChatData.dialog(me, other)
        ChatData.say(other, dialog, *said)
        ChatData.chatLogin(me)
        Hawk.put("extra_qb_id", me.id)
        return dialog
    }

    /**
     * Fetched anew through the REST API on each call, so the count comes from the server and not
     * from the dialog object the test holds.
     */
    private fun unread(dialog: QBChatDialog) = QBRestChatService.getChatDialogById(dialog.dialogId).perform().unreadMessageCount

    @Test
    fun opensWithTheHistoryAndMarksItRead() {
        val other = ChatData.user()
        val dialog = chatOf(ChatData.user(), other, "first", "second")
        // Both messages are unread before the screen opens.
        assertEquals(2, unread(dialog))

        val chat = open(dialog)
        assertEquals("@" + other.fullName, chat.findViewById<TextView>(R.id.tvFragmentTitle).text.toString())
        assertEquals(listOf("first", "second"), bodies(chat))
        assertEquals(other.id, chat.receiverId)
        // Opening the chat marks its messages read; the server count reaches 0 asynchronously.
        assertTrue(AppRoute.idleUntil { unread(dialog) == 0 })

        chat.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun olderPagesArePrependedWhenScrolledToTheTop() {
        // 52 messages, m0 to m51, which is more than the first page holds.
        val said = Array(52) { "m$it" }
        val chat = open(chatOf(ChatData.user(), ChatData.user(), *said))
        // The first page holds the newest 50, so m0 and m1 are missing.
        assertEquals(said.drop(2), bodies(chat))

        val list = chat.findViewById<RecyclerView>(R.id.rv_chat_messages)
        // An exact 1080 by 1500 size gives the list a viewport, and a huge upward scroll reaches
        // its top, which asks for the older page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)
        list.scrollBy(0, -100000)
        assertTrue(AppRoute.idleUntil { bodies(chat).size == 52 && chat.progressBar!!.visibility == View.GONE })
        assertEquals(said.toList(), bodies(chat))
        // The skip grows by 50 with each page load, and two loads make 100.
        assertEquals(100, chat.skipPagination)
    }

    @Test
    fun sendingStoresShowsClearsAndPushesToTheReceiver() {
        val me = ChatData.user()
        val other = ChatData.user()
        val dialog = chatOf(me, other, "hi")
        // The sender's handle, which the push text names.
        PrefsHelper.putValue(PrefsHelper.preferences, "user_id", me.fullName)
        // The receiver's push token. A decoy row whose userId ends with the receiver's login is
        // stored first, so a lookup matching by containment would pick token-decoy; the push must
        // address this exact token.
        val token = "token-" + other.login
        // another user whose id holds the receiver's login, stored first
        val decoy = AppRoute.parse("POST", "classes/TTFollowPromotion",
            JSONObject().put("userId", "x" + other.login).put("uniqueId", "decoy").put("fcm_tokens", "token-decoy")).getString("objectId")
        // The receiver's own row: its userId equals the login, and it holds the token the push
        // must use.
        val row = AppRoute.parse("POST", "classes/TTFollowPromotion",
            JSONObject().put("userId", other.login).put("uniqueId", other.fullName).put("fcm_tokens", token)).getString("objectId")

        // The FCM endpoint is outside: its requests go to a local proxy, which only notes what reaches it
        val proxy = ServerSocket(0)
        val reached = CopyOnWriteArrayList<String>()
        // Accepts one connection and keeps its first line; for HTTPS through an HTTP proxy, that
        // line is the CONNECT request.
        thread { runCatching { proxy.accept().use { reached += it.getInputStream().bufferedReader().readLine() } } }
        val defaultSelector = ProxySelector.getDefault()
        // Only the FCM host is sent to the proxy; every other request goes direct.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(
                if (uri.host == "fcm.googleapis.com") Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", proxy.localPort)) else Proxy.NO_PROXY)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        // The request as the app's logging interceptor (level BODY) hands it to the network layer
        val okhttp = Logger.getLogger("okhttp3.OkHttpClient")
        val logged = CopyOnWriteArrayList<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okhttp.addHandler(handler)
        try {
            val chat = open(dialog)
            val input = chat.findViewById<EditText>(R.id.et_chat_message)
            // Surrounding spaces are trimmed from what is sent.
            input.setText("  see you soon ")
            chat.findViewById<View>(R.id.iv_chat_send).performClick()

            // Sending clears the input, shows the message and stores it on the server as sent by
            // me.
            assertEquals("", input.text.toString())
            assertEquals(listOf("hi", "see you soon"), bodies(chat))
            val stored = QBRestChatService.getDialogMessages(dialog, null).perform().last()
            assertEquals("see you soon" to me.id, stored.body to stored.senderId)

            // Waits both for the end of the logged request and for the proxy's first line.
            assertTrue(AppRoute.idleUntil { logged.any { it.startsWith("--> END POST") } && reached.isNotEmpty() })
            assertTrue("--> POST https://fcm.googleapis.com/fcm/send" in logged)
            assertTrue("Authorization: key=" + chat.getString(R.string.fcm_server_key) in logged)
            // At BODY level, the request body is the line just before "--> END POST".
            val body = JSONObject(logged[logged.indexOfFirst { it.startsWith("--> END POST") } - 1])
            // The push text built from the sender's handle; it appears as both the notification
            // body and the data message.
            val text = "You've received a message from @" + me.fullName
            assertEquals(token, body.getString("to"))
            assertEquals(text, body.getJSONObject("notification").getString("body"))
            assertEquals("Received a message", body.getJSONObject("notification").getString("title"))
            assertEquals(ChatDialogsActivity::class.java.name, body.getJSONObject("notification").getString("click_action"))
            assertEquals(text, body.getJSONObject("data").getString("message"))
            // The request really left for the FCM host, as a tunnel through the proxy.
            assertEquals("CONNECT fcm.googleapis.com:443 HTTP/1.1", reached[0])
        } finally {
            okhttp.removeHandler(handler)
            ProxySelector.setDefault(defaultSelector)
            proxy.close()
            AppRoute.parse("DELETE", "classes/TTFollowPromotion/$row")
            AppRoute.parse("DELETE", "classes/TTFollowPromotion/$decoy")
        }
    }

    @Test
    fun reportAsksAndYesShowsProgressThatCloses() {
        val chat = open(chatOf(ChatData.user(), ChatData.user(), "hi"))
        val found = ArrayList<View>()
        // The Report control is found by its content description, and exactly one must exist.
        chat.window.decorView.findViewsWithText(found, "Report", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        // Report asks first, with this message.
        assertEquals("Thank you. We will review this user.", ScreenKit.dialogText())
        // Idles the looper so the dialog is laid out before the Yes button's size is read.
        shadowOf(Looper.getMainLooper()).idle()
        val yes = ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivYes)
        assertTrue(yes.width > 0 && yes.height > 0) // the pink Yes under its white label shows

        ScreenKit.tapYes()
        // Yes shows DialogHelper's shared progress dialog.
        assertTrue(DialogHelper.dialog.isShowing)
        // reported again while that progress still shows: both close
        found.single().performClick()
        ScreenKit.tapYes()
        // A second of idling lets the delayed closes run; afterwards no dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun eachDialogsUsersLoadIntoTheirOwnList() {
        // Two dialogs with different users, loaded at the same time.
        val first = ChatData.dialog(ChatData.user(), ChatData.user())
        val second = ChatData.dialog(ChatData.user(), ChatData.user())
        val got = HashMap<String, ArrayList<QBUser>>()
        // Each callback stores its result under its own dialog's id, so mixed-up results would
        // show as the wrong occupants.
        fun into(dialog: QBChatDialog) = object : QBEntityCallback<ArrayList<QBUser>> {
            override fun onSuccess(users: ArrayList<QBUser>?, params: Bundle?) { got[dialog.dialogId] = users!! }
            override fun onError(e: QBResponseException?) = throw AssertionError(e)
        }
        ChatHelper.loadDialogUsers(first, into(first))
        ChatHelper.loadDialogUsers(second, into(second))
        assertTrue(AppRoute.idleUntil { got.size == 2 })
        // Each list holds exactly its own dialog's occupants.
        assertEquals(first.occupants.toSet(), got.getValue(first.dialogId).map { it.id }.toSet())
        assertEquals(second.occupants.toSet(), got.getValue(second.dialogId).map { it.id }.toSet())
    }

    @Test
    fun sendingWithoutChatKeepsTheText() {
        val dialog = chatOf(ChatData.user(), ChatData.user(), "hi")
        val chat = open(dialog)
        // The chat connection is dropped after the screen has opened.
        QBChatService.getInstance().logout()
        val input = chat.findViewById<EditText>(R.id.et_chat_message)
        input.setText("lost")
        chat.findViewById<View>(R.id.iv_chat_send).performClick()

        // The send is refused with a toast, the text stays in the input, nothing is added to the
        // list, and the server still has only "hi".
        assertEquals("You are not connected to chat", ShadowToast.getTextOfLatestToast())
        assertEquals("lost", input.text.toString())
        assertEquals(listOf("hi"), bodies(chat))
        assertEquals(1, QBRestChatService.getDialogMessages(dialog, null).perform().size)
    }
}
