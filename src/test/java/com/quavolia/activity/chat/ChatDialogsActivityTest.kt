/*
 * Robolectric tests of ChatDialogsActivity, the list of the user's QuickBlox dialogs. Each test
 * makes users and dialogs with ChatData and then prepares one of two starts. It either deletes
 * extra_qb_id and writes the login pref, so the screen signs in and logs into chat itself, or it
 * logs in beforehand and stores extra_qb_id, so the screen uses the chat already open. The chat
 * connection is shared, so each test ends with a logout.
 */
package com.quavolia.activity.chat

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.DialogListAdapter
import app.chat.paging.ChatHelper
import app.common.PrefsHelper
import app.ui.binding.ItemChatDialogBinding
import com.orhanobut.hawk.Hawk
import com.quavolia.activity.BuyActivity
import com.quickblox.chat.QBChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBDialogType
import com.quickblox.users.QBUsers
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ChatDialogsActivityTest {

    @After
    fun logOutOfChat() = QBChatService.getInstance().logout()

    /**
     * setup() runs create, start and resume, which begins the loading the tests then wait for.
     */
    private fun open(): ChatDialogsActivity = Robolectric.buildActivity(ChatDialogsActivity::class.java).setup().get()

    /**
     * The list is given a phone-sized layout so its first rows bind; the holder is cast to
     * DialogViewHolder to reach the row binding.
     */
    private fun row(list: ChatDialogsActivity, position: Int): ItemChatDialogBinding {
        val rv = list.findViewById<RecyclerView>(R.id.rvChatDialogs)
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return (rv.findViewHolderForAdapterPosition(position) as DialogListAdapter.DialogViewHolder).binding
    }

    private fun visible(list: ChatDialogsActivity, id: Int) = list.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun firstOpenSignsInLogsIntoChatAndListsTheDialogs() {
        val me = ChatData.user()
        val other = ChatData.user()
        val dialog = ChatData.dialog(me, other)
        ChatData.say(other, dialog, "hello there")
        // With no saved id, the screen must sign in from the login pref.
        Hawk.delete("extra_qb_id")
        ChatData.loginPref(me)

        val list = open()
        assertTrue(AppRoute.idleUntil { list.dialogs.isNotEmpty() })

        // After signing in, the screen saves the user's id and is logged into the chat both
        // directly and through ChatHelper.
        assertEquals(me.id, Hawk.get<Int>("extra_qb_id"))
        assertEquals(me.id, QBChatService.getInstance().user.id)
        assertEquals(me.id, ChatHelper.currentUser!!.id)
        assertEquals(listOf(dialog.dialogId), list.dialogs.map { it.dialogId })
        assertTrue(visible(list, R.id.rvChatDialogs) && !visible(list, R.id.tvNoData))
        // Loading leaves no progress dialog showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        val row = row(list, 0)
        assertEquals("@" + other.fullName, row.nameView.text.toString())
        assertEquals("hello there", row.messageView.text.toString())
        val sent = Date(list.dialogs[0].lastMessageDateSent * 1000)
        // A message sent today shows only its time, as hh:mm aa; lastMessageDateSent is in
        // seconds, hence the 1000.
        assertEquals(SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(sent), row.timeView.text.toString())
        // One unread message from the other user shows as a visible badge of 1.
        assertEquals("1", row.badgeView.text.toString())
        assertEquals(View.VISIBLE, row.badgeView.visibility)
    }

    @Test
    fun tappingARowOpensItsChatAndClearsTheBadge() {
        val me = ChatData.user()
        val other = ChatData.user()
        val dialog = ChatData.dialog(me, other)
        ChatData.say(other, dialog, "unread one")
        ChatData.chatLogin(me)
        // The chat is logged in and the id is saved, so the screen skips signing in.
        Hawk.put("extra_qb_id", me.id)

        val list = open()
        assertTrue(AppRoute.idleUntil { list.dialogs.isNotEmpty() })
        row(list, 0).root.performClick()

        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(ChatMessageActivity::class.java.name, started.intent.component!!.className)
        // The chat screen is started for a result with request code 1000.
        assertEquals(1000, started.requestCode)
        assertEquals(dialog.dialogId, (started.intent.getSerializableExtra("extra_dialog") as QBChatDialog).dialogId)
        // The badge clears after the tap, so the list gets half a second of idling first.
        AppRoute.idleUntil(500) { false }
        assertEquals(View.GONE, row(list, 0).badgeView.visibility)
    }

    @Test
    fun dialogsAreNewestFirstAndNoneIsLostOnEqualTimes() {
        val me = ChatData.user()
        val other = ChatData.user()
        // Two group dialogs with no messages share the same last-message time; only the newest
        // dialog has a message.
        val older = ChatData.dialog(me, other, QBDialogType.GROUP)
        val quiet = ChatData.dialog(me, other, QBDialogType.GROUP)
        val newest = ChatData.dialog(me, other)
        ChatData.say(other, newest, "latest")
        ChatData.chatLogin(me)
        Hawk.put("extra_qb_id", me.id)

        val list = open()
        assertTrue(AppRoute.idleUntil { list.dialogs.size == 3 })
        // The dialog with the latest message comes first. The two quiet ones may come in either
        // order, so they are compared as a set, which still fails if one of them was dropped.
        assertEquals(newest.dialogId, list.dialogs[0].dialogId)
        assertEquals(setOf(older.dialogId, quiet.dialogId), list.dialogs.drop(1).map { it.dialogId }.toSet())
    }

    @Test
    fun noDialogsShowsNoData() {
        val me = ChatData.user()
        // Signed in but with no dialogs at all, the screen shows tvNoData and hides the list.
        QBUsers.signIn(me).perform()
        ChatData.chatLogin(me)
        Hawk.put("extra_qb_id", me.id)

        val list = open()
        assertTrue(AppRoute.idleUntil { visible(list, R.id.tvNoData) })
        assertTrue(!visible(list, R.id.rvChatDialogs) && list.dialogs.isEmpty())
    }

    @Test
    fun signInErrors() {
        // A chat already logged in (as Splash leaves it) counts as a login: the list loads
        val me = ChatData.user()
        ChatData.dialog(me, ChatData.user())
        ChatData.chatLogin(me)
        Hawk.delete("extra_qb_id")
        ChatData.loginPref(me)
        val list = open()
        assertTrue(AppRoute.idleUntil { list.dialogs.size == 1 })
        // No toast appears on this path.
        assertNull(ShadowToast.getTextOfLatestToast())

        // A TikTok user without a chat account is refused ("Unauthorized"), silently: no id is kept
        QBChatService.getInstance().logout()
        Hawk.delete("extra_qb_id")
        PrefsHelper.putValue(PrefsHelper.preferences, "user_data_new", """{"user":{"id":"tc-nobody"}}""")
        val refused = open()
        // Idles a full second so that a late sign-in, toast or dialog would have time to appear.
        AppRoute.idleUntil(1000) { false }
        assertNull(Hawk.get<Int?>("extra_qb_id"))
        assertTrue(refused.dialogs.isEmpty() && !QBChatService.getInstance().isLoggedIn)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertNull(ShadowToast.getTextOfLatestToast())

        // A corrupt saved user opens the screen, with nothing to sign in and no progress left showing
        PrefsHelper.putValue(PrefsHelper.preferences, "user_data_new", "{not json")
        assertTrue(open().dialogs.isEmpty())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun backAndBottomBar() {
        val me = ChatData.user()
        QBUsers.signIn(me).perform()
        ChatData.chatLogin(me)
        Hawk.put("extra_qb_id", me.id)
        val list = open()
        // Lets the loading finish before the controls are tapped.
        AppRoute.idleUntil(1000) { false }

        // The Buy tab opens BuyActivity and closes the list.
        list.findViewById<View>(R.id.llBuy).performClick()
        assertEquals(BuyActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertTrue(list.isFinishing)

        val other = open()
        // Back closes the screen.
        other.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun rowTimeAndBadgeRules() {
        // Binds one row on its own from a bare dialog, so the time and badge rules can be checked
        // without a list.
        fun bind(sent: Long, unread: Int) = ItemChatDialogBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).apply {
            setDialog(QBChatDialog().apply { name = "x"; lastMessageDateSent = sent; unreadMessageCount = unread })
            executePendingBindings()
        }
        // Yesterday shows as "Yesterday" unless it falls in the previous year, in which case the
        // full dd.MM.yy date shows.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val sameYear = yesterday.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        val fullDate = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        assertEquals(if (sameYear) "Yesterday" else fullDate.format(yesterday.time),
            bind(yesterday.timeInMillis / 1000, 2).timeView.text.toString())

        // A year-old message shows the full date, and zero unread messages hide the badge.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val old = bind(lastYear.timeInMillis / 1000, 0)
        assertEquals(fullDate.format(lastYear.time), old.timeView.text.toString())
        assertEquals(View.GONE, old.badgeView.visibility)

        // A time of 0 shows no time at all.
        assertEquals("", bind(0, 0).timeView.text.toString())
    }
}
