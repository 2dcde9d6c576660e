/*
 * Receives the result of a profile lookup for the login screen and drives the view model and a
 * confirmation dialog from it. A missing profile logs an analytics event and shows a not-found
 * message. A found profile is saved to preferences, then rejected with a message if it is private,
 * and otherwise shown in a profile dialog. Continuing from that dialog goes through a LoginRequest
 * that carries this callback, which is how the request reaches the activity.
 */
package app.follow2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.DialogActionListener
import app.common.DialogDismissListener
import app.common.ImageLoader
import app.common.PrefsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.tikfans.app.R
import com.quavolia.activity.login.LoginActivity
import com.quavolia.model.UserInfo

class UserInfoCallback(val activity: LoginActivity) : Function1<UserInfo?, Unit> {
    override fun invoke(userInfo: UserInfo?) {
        // Progress is cleared first, so every outcome, including a missing profile, stops the
        // spinner.
        activity.mLoginViewModel.isProgress.value = false
        if (userInfo != null) {
            // The profile is stored before the private check, so private accounts are saved too.
            PrefsHelper.putJsonValue("user_data_new", userInfo)
            PrefsHelper.putValue(activity.prefs, "user_id", userInfo.user?.uniqueId)
            if (userInfo.user?.privateAccount == true) {
                activity.mLoginViewModel.errorMessage.value =
                    activity.getString(R.string.msg_private_account)
            } else {
                activity.mLoginViewModel.errorMessage.value = ""

                // LoginRequest gets this callback so that, when run, it can reach the activity's
                // onRegisterSuccess.
                val callback = LoginRequest(this, userInfo)
                val dialog = Dialog(activity)
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_profile, null)
                dialog.setContentView(view)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                val ivUserImage = view.findViewById<ImageView>(R.id.ivUserImage)
                val tvUserName = view.findViewById<TextView>(R.id.tvUserName)
                val tvUserFollower = view.findViewById<TextView>(R.id.tvUserFollower)
                val tvUserFollowing = view.findViewById<TextView>(R.id.tvUserFollowing)
                val tvUserLikes = view.findViewById<TextView>(R.id.tvUserLikes)
                val btnContinue = view.findViewById<Button>(R.id.btnContinue)
                val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
                userInfo.user?.avatarLarger?.let { imageUrl ->
                    ImageLoader.loadImage(
                        imageUrl,
                        ivUserImage
                    )
                }

                tvUserName.text = "@${userInfo.user?.uniqueId}"
                // A null stats object or count shows as the text "null" in these labels.
                tvUserFollower.text = "${userInfo.stats?.followerCount} Follower"
                tvUserFollowing.text = "${userInfo.stats?.followingCount} Following"
                tvUserLikes.text = "${userInfo.stats?.heart} Likes"
                // Continue runs through a DialogActionListener given the request and the dialog;
                // Cancel only dismisses.
                btnContinue.setOnClickListener(DialogActionListener(callback, dialog))
                tvCancel.setOnClickListener(DialogDismissListener(dialog))
                dialog.window?.setGravity(Gravity.CENTER)
                // Because the dialog is not cancelable, back presses and outside touches leave it
                // open.
                dialog.setCancelable(false)
                try {
                    // show throws if the activity's window is gone, for example after the activity
                    // has finished; that case is logged and the dialog is dropped.
                    dialog.show()
                } catch (e: Exception) {
                    Log.d("TAG", "Activity was finished!")
                }
            }
        } else {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            // Records the username the user typed, read from the view model.
            bundle.putString("username", activity.mLoginViewModel.userName.value)
            firebaseAnalytics.logEvent("username_not_found", bundle)
            activity.mLoginViewModel.errorMessage.value = activity.getString(R.string.msg_user_not_found)
        }
    }
}
