/*
 * When the short dynamic link task succeeds, builds a plain-text share message that holds the
 * short link. It then opens a system chooser for it, titled with the app name.
 */
package app.billing.ui

import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.tikfans.app.R
import com.quavolia.activity.SettingActivity

internal class ShareAppSuccessListener<TResult>(private val activity: SettingActivity) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        // The cast throws ClassCastException if the task yields anything other than a ShortDynamicLink.
        val shortLink = (result as ShortDynamicLink).shortLink
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            val shareMessage = "${activity.getString(R.string.app_name)} \n\nCheck out the TikFans app!\n\n$shortLink\n\n"
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }
        // The activity receives the chooser's result under request code 1008.
        activity.startActivityForResult(
            Intent.createChooser(intent, activity.getString(R.string.app_name)),
            1008
        )
    }
}
