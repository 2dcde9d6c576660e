/*
 * Copies a remote configuration, fetched from Parse for the splash screen, into local storage.
 * Each row's key_db names a setting, and its key_value or value_db holds the value, which is
 * written to PrefsHelper preferences or Hawk. A first pass stores the fixed settings and remembers
 * the show_redirect_type value. A second pass uses that value to pick the alert_* and redirect_url
 * rows. The splash activity's navigateAfterDelay is called last in every outcome.
 */
package app.splash.config

import android.widget.Toast
import app.common.PrefsHelper
import com.orhanobut.hawk.Hawk
import com.parse.ParseException
import com.parse.ParseObject
import com.quavolia.activity.splash.SplashActivity

/**
 * Implements the function type directly, so an instance can be passed as a (List<ParseObject>?,
 * ParseException?) -> Unit callback.
 */
internal class ConfigFetchCallback(private val activity: SplashActivity) :
  (List<ParseObject>?, ParseException?) -> Unit {
  override fun invoke(objects: List<ParseObject>?, exception: ParseException?) {
    if (exception == null) {
      // A null list with no exception throws NullPointerException here.
      val parseObjectList: List<ParseObject> = objects!!
      if (parseObjectList.isNotEmpty()) {

        // Stays empty when no row has show_redirect_type, which skips the second pass; if several
        // rows have it, the last one wins.
        var alertType = ""

        for (i in parseObjectList.indices) {
          // A row without key_db throws at this !!. The checks are separate ifs, so when rows
          // share a key_db, the later row's value is the one left stored.
          if (parseObjectList[i]["key_db"]!! == "show_redirect_alert") {
            // The string template stores a missing key_value as the text "null".
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "show_alert",
              "${parseObjectList[i]["key_value"]}"
            )
          }

          if (parseObjectList[i]["key_db"]!! == "show_redirect_type") {
            alertType = "${parseObjectList[i]["key_value"]}"
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "alert_type",
              parseObjectList[i]["key_value"]
            )
          }

          if (parseObjectList[i]["key_db"]!! == "user_agent") {
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "user_agent",
              parseObjectList[i]["key_value"]
            )
          }

          if (parseObjectList[i]["key_db"]!! == "base_url") {
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "base_url",
              parseObjectList[i]["key_value"]
            )
          }

          if (parseObjectList[i]["key_db"]!! == "base_path") {
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "base_path",
              parseObjectList[i]["key_value"]
            )
          }

          // Numeric settings read value_db and parse it, so "10" is stored as 10, while a missing
          // or non-numeric value throws NumberFormatException.
          if (parseObjectList[i]["key_db"]!! == "reward_video") {
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "reward_video",
              ("${parseObjectList[i]["value_db"]}").toInt()
            )
          }

          if (parseObjectList[i]["key_db"]!! == "max_free_promo") {
            PrefsHelper.putValue(
              PrefsHelper.preferences,
              "max_free_promo",
              ("${parseObjectList[i]["value_db"]}").toInt()
            )
          }

          if (parseObjectList[i]["key_db"]!! == "fake_promotion_target") {
            Hawk.put(
              "fake_promotion_target",
              ("${parseObjectList[i]["value_db"]}").toInt()
            )
          }

          if (parseObjectList[i]["key_db"]!! == "img_server") {
            Hawk.put(
              "img_server",
              ("${parseObjectList[i]["value_db"]}")
            )
          }

          if (parseObjectList[i]["key_db"]!! == "followers_promo") {
            Hawk.put(
              "followers_promo",
              ("${parseObjectList[i]["value_db"]}").toInt()
            )
          }

          // Stored under the Hawk key extra_server_api rather than server_api.
          if (parseObjectList[i]["key_db"]!! == "server_api") {
            Hawk.put(
              "extra_server_api",
              ("${parseObjectList[i]["value_db"]}").toInt()
            )
          }

        }

        if (alertType.isNotEmpty()) {
          for (i in parseObjectList.indices) {
            // Matching uses contains. With alertType "promo", rows promo_title and promo_url set
            // alert_title and redirect_url, and a key such as xpromo_title would match too; a
            // later match overwrites an earlier one.
            if (parseObjectList[i]["key_db"].toString().contains("$alertType" + "_title")) {
              PrefsHelper.putValue(
                PrefsHelper.preferences,
                "alert_title",
                parseObjectList[i]["key_value"]
              )
            }

            if (parseObjectList[i]["key_db"].toString().contains("$alertType" + "_msg")) {
              PrefsHelper.putValue(
                PrefsHelper.preferences,
                "alert_msg",
                parseObjectList[i]["key_value"]
              )
            }

            if (parseObjectList[i]["key_db"].toString().contains("$alertType" + "_pstv")) {
              PrefsHelper.putValue(
                PrefsHelper.preferences,
                "alert_pstv",
                parseObjectList[i]["key_value"]
              )
            }

            if (parseObjectList[i]["key_db"].toString().contains("$alertType" + "_ngtv")) {
              PrefsHelper.putValue(
                PrefsHelper.preferences,
                "alert_ngtv",
                parseObjectList[i]["key_value"]
              )
            }

            if (parseObjectList[i]["key_db"].toString().contains("$alertType" + "_url")) {
              PrefsHelper.putValue(
                PrefsHelper.preferences,
                "redirect_url",
                parseObjectList[i]["key_value"]
              )
            }
          }
        }
      }
      // Runs for an empty list as well, so navigation proceeds even when nothing was stored.
      activity.navigateAfterDelay()
    } else {
      // Nothing is stored on failure; the message is shown and navigation still proceeds.
      Toast.makeText(activity, exception.message, Toast.LENGTH_SHORT).show()
      activity.navigateAfterDelay()
    }
  }

}
