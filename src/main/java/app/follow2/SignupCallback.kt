/*
 * Handles the QuickBlox sign-up result for the login screen: both outcomes first close the shared
 * progress dialog; success logs an analytics event, subscribes to pushes and completes login, and
 * a "login already taken" error also completes login.
 */
package app.follow2

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.messages.services.SubscribeService
import com.quickblox.users.model.QBUser
import app.common.DialogHelper
import com.quavolia.activity.login.LoginActivity
import com.quavolia.model.UserInfo

class SignupCallback(
    private val activity: LoginActivity,
    private val info: UserInfo,
    private val user: QBUser
) :
    QBEntityCallback<QBUser> {

    /**
     * The parameter user shadows the constructor's user, so the analytics values and
     * onLoginSuccess use the returned user, which may be null.
     */
    override fun onSuccess(user: QBUser?, args: Bundle?) {
        try {
            DialogHelper.dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("qbUser_fullname", user?.fullName)
        bundle.putString("qbUser_login", user?.login)
        // With a null user this stores the text "null".
        bundle.putString("qbUser_id", user?.id.toString())
        firebaseAnalytics.logEvent("qb_signup", bundle)
        SubscribeService.subscribeToPushes(activity, false)
        activity.onLoginSuccess(info, user)
    }

    override fun onError(error: QBResponseException?) {
        try {
            DialogHelper.dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
        }
        Log.e("TAG", "error ${error?.message}")
        // This matches on the error's text, and in that case the constructor's user is passed on
        // instead of a returned one.
        if (error.toString().contains("login has already been taken")) {
            activity.onLoginSuccess(info, user)
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show()
        }
    }

}
