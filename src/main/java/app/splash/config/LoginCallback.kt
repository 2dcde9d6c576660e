/*
 * Handles the QuickBlox user request made from the splash screen. On success, it saves the user
 * and its id in Hawk, then calls SplashActivity.loginQuickBlox with the user and the userId given
 * at construction. On error, it first closes the shared DialogHelper dialog.
 */
package app.splash.config

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.common.DialogHelper
import com.orhanobut.hawk.Hawk
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quavolia.activity.login.LoginActivity
import com.quavolia.activity.splash.SplashActivity

internal class LoginCallback(private val activity: SplashActivity, private val userId: String) : QBEntityCallback<QBUser?> {
  override fun onSuccess(user: QBUser?, bundle: Bundle?) {
    Log.e("TAG", "user " + user!!.login)
    Hawk.put("qb_user_data", user)
    Hawk.put("extra_qb_id", user.id)
    activity.loginQuickBlox(user, userId)
  }

  override fun onError(e: QBResponseException?) {
    try {
      if (DialogHelper.dialog.isShowing) {
        DialogHelper.dialog.dismiss()
      }
    } catch (_: Exception) {
    }

    Log.e("TAG", "error $e")
    // The exception's text is searched case-insensitively. An Unauthorized error opens
    // LoginActivity, and finishAffinity clears this task's activities; any other error is shown as
    // a toast.
    if ("$e".contains("Unauthorized", true)) {
      activity.startActivity(Intent(activity, LoginActivity::class.java))
      activity.finishAffinity()
    } else {
      Toast.makeText(activity, "$e", Toast.LENGTH_SHORT).show()
    }
  }
}
