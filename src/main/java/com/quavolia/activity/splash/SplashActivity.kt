/*
 * Decides where a cold start goes. With a network it queries the Parse class "TTConfigDB" and
 * passes the result to ConfigFetchCallback; without one it shows a toast and calls
 * navigateAfterDelay. After 300 ms, navigateAfterDelay reads three prefs flags. Only when all
 * three are set does routeOnStart restore QuickBlox credentials from the cached QBUser or the
 * stored UserInfo, deriving the password from the user id, and then sign in through QBUsers or log
 * into chat. Every path ends by starting another activity and finishing the task.
 */
package com.quavolia.activity.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import app.chat.paging.ChatHelper
import app.chat.paging.ChatSessionManager
import app.common.PrefsHelper
import app.common.decodePrefValue
import app.common.DialogHelper
import app.core.BaseBindingActivity
import app.ui.binding.AppIconBaseBinding
import app.splash.config.ConfigFetchCallback
import app.splash.config.LoginCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.orhanobut.hawk.Hawk
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quickblox.auth.session.QBSessionManager
import com.quickblox.auth.session.QBSettings
import com.quickblox.chat.QBChatService
import com.quickblox.core.LogLevel
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.welnoto.base.AppBase
import com.quavolia.activity.ForYouActivity
import app.follow2.FindResultCallback
import com.quavolia.activity.login.LoginActivity
import com.quavolia.model.UserInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.jivesoftware.smack.SmackConfiguration

class SplashActivity : BaseBindingActivity<AppIconBaseBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var connected = false
        val context = AppBase.getCurrentApp().applicationContext
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Counts as online whenever any active network is reported; a null application context
            // leaves connected false and takes the offline path.
            connected = cm.activeNetworkInfo != null
        }

        if (connected) {
            val query = ParseQuery.getQuery<ParseObject>("TTConfigDB")
            // FindResultCallback wraps ConfigFetchCallback, which receives this activity.
            query.findInBackground(FindResultCallback(ConfigFetchCallback(this)))
        } else {
            Toast.makeText(this@SplashActivity, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
            navigateAfterDelay()
        }

        // Runs on every launch, whichever branch was taken above.
        Hawk.delete("skip_count")
    }

    override fun getLayoutId() = R.layout.activity_splash

    override fun setupViews() {
    }

    fun routeOnStart() {
        when {
            // An already connected chat session skips all credential work and goes straight to the
            // feed.
            ChatHelper.isConnected -> {
                openForYou()
            }
            else -> {
                var user = Hawk.get<QBUser?>("qb_user_data")
                if (user != null) {
                    // A cached QBUser is reused only while the session still has parameters, and
                    // its id is refreshed from them; otherwise chat is destroyed and the user
                    // counts as absent, so it is signed in again from stored data.
                    val sessionParameters = QBSessionManager.getInstance().sessionParameters
                    if (sessionParameters != null) user.id = sessionParameters.userId
                    else {
                        QBChatService.getInstance().destroy()
                        user = null
                    }
                }

                if (user == null) {
                    DialogHelper.showProgressDialog(this)
                    // An empty stored value or malformed JSON both yield null instead of throwing.
                    val info = try {
                        val userdata = PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
                        if (userdata.isEmpty()) {
                            null
                        } else {
                            Gson().fromJson(userdata, UserInfo::class.java)
                        }
                    } catch (e: JsonSyntaxException) {
                        null
                    }

                    user = QBUser()
                    val id = info?.user?.id
                    // The stored id becomes the login; with no id there are no credentials and the
                    // else branch opens LoginActivity.
                    if (id != null) {
                        user.login = id
                        // the password is the MD5 hex of the user id
                        user.password = if (id.isEmpty()) {
                            // An empty id gives a null password rather than a hash.
                            null
                        } else {
                            try {
                                val md = MessageDigest.getInstance("MD5")
                                val array = md.digest(id.toByteArray())
                                val sb = StringBuffer()
                                array.forEach {
                                    // Each byte is masked to 0..255 before formatting, so byte -1
                                    // appends "ff" while byte 10 appends the single character "a".
                                    sb.append(Integer.toHexString(it.toInt() and 0xFF))
                                }
                                sb.toString()
                            } catch (e: NoSuchAlgorithmException) {
                                // If MD5 is unavailable, the password becomes an empty string.
                                e.printStackTrace()
                                ""
                            }
                        }
                        // The progress dialog shown above stays open while this sign-in runs
                        // asynchronously.
                        QBUsers.signIn(user).performAsync(LoginCallback(this, id))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finishAffinity()
                    }
                } else {
                    // The profile is read the same way here, but only its id is used, to rebuild
                    // the chat password.
                    val info = try {
                        val data = PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
                        if (data.isEmpty()) null else Gson().fromJson<UserInfo>(data, UserInfo::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    val id = info?.user?.id
                    if (id != null) {
                        loginQuickBlox(user, id)
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finishAffinity()
                    }
                }
            }
        }
    }

    fun openForYou() {
        startActivity(Intent(this, ForYouActivity::class.java))
        finishAffinity()
    }

    fun navigateAfterDelay() {

        // Written before the delay, so it is set even when navigation ends at LoginActivity.
        PrefsHelper.putValue(PrefsHelper.myPref, "is_alert_show", true)

        // Handler() without arguments uses the calling thread's looper; the lambda runs after 300
        // ms.
        Handler().postDelayed({
            when {
                // is_login_new and is_qb_signup_new are written by LoginActivity.onLoginSuccess,
                // and is_qb_signin_new only by a successful loginQuickBlox.
                prefs.getBoolean("is_qb_signin_new", false) && prefs.getBoolean("is_qb_signup_new", false) && prefs.getBoolean("is_login_new", false) -> {
                    routeOnStart()
                }
                prefs.getBoolean("is_login_new", false) -> {
                    // This is the login-only case: the feed opens with IS_DEEP_LINK set, and no
                    // chat sign-in is attempted.
                    PrefsHelper.putValue(PrefsHelper.myPref, "IS_DEEP_LINK", true)
                    openForYou()
                }
                else -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finishAffinity()
                }
            }
        }, 300)
    }

    fun loginQuickBlox(user: QBUser, userId: String?) {
        // This uses the same derivation as routeOnStart: a null or empty id gives a null password,
        // otherwise the per-byte hex of its MD5 digest.
        val password = if (userId == null || userId.isEmpty()) null else {
            try {
                val md = MessageDigest.getInstance("MD5")
                val array = md.digest(userId.toByteArray())
                val sb = StringBuffer()
                for (x in array) {
                    sb.append(Integer.toHexString(x.toInt() and 0xFF))
                }
                sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
        }
        user.password = password
        val chatService = QBChatService.getInstance()
        // Before login, debug logging is switched on globally for QuickBlox and Smack, packet
        // replies wait up to 10000 ms (10 s), and stream management is enabled.
        QBSettings.getInstance().setLogLevel(LogLevel.DEBUG)
        SmackConfiguration.DEBUG = true
        SmackConfiguration.setDefaultPacketReplyTimeout(10000)
        chatService.setUseStreamManagement(true)

        val callback = object : QBEntityCallback<Void> {

            override fun onSuccess(result: Void?, params: Bundle?) {
                // Saving the user and the signin flag lets a later launch pass the three-flag
                // check in navigateAfterDelay.
                ChatSessionManager.saveUser(user)
                PrefsHelper.putValue(PrefsHelper.myPref, "is_qb_signin_new", true)
                openForYou()
            }

            override fun onError(error: QBResponseException?) {
                Log.e("TAG", "error " + error?.message)
                Toast.makeText(this@SplashActivity, error.toString(), Toast.LENGTH_SHORT).show()
                // An error only shows a toast, and the feed opens anyway with is_qb_signin_new
                // left unchanged.
                openForYou()
            }

        }

        chatService.login(user, callback)
    }
}
