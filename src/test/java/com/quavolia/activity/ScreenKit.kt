/*
 * Each helper reads live state when it is called. prefs opens the app's AppPref file from the
 * Robolectric application, while dialogText and tapYes look only at the latest dialog. rows sends
 * a Parse query with a URL-encoded where clause through AppRoute, and delete uses it to remove
 * each match by objectId.
 */
package com.quavolia.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tikfans.app.AppRoute
import com.tikfans.app.R
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder

/** Steps shared by the screen tests: the app's prefs, what a view shows, the dialogs' buttons and the tests' Parse rows. */
internal object ScreenKit {
    /**
     * A getter, not a stored value, so each access uses the application of the test now running.
     */
    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("AppPref", Context.MODE_PRIVATE)

    /** An id of this run only, so rows and logins never meet another test's or helper's. */
    fun uid(tag: String) = "tb_${tag}_" + System.nanoTime()

    /** The texts of the visible TextViews under [v], in layout order. */
    fun shown(v: View): List<String> = when {
        // A hidden view hides all of its children's text too.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        // Walks the children depth-first, which gives layout order.
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row at [position] of a list laid out as on a tall screen. */
    fun row(list: RecyclerView, position: Int): View {
        // Zero measure specs are UNSPECIFIED; the tall layout makes the list bind rows far down,
        // and the !! throws if the row at position still has no holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun dialogText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString()

    fun tapYes() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivYes).performClick()

    fun rows(className: String, where: JSONObject): JSONArray = AppRoute.parse(
        "GET", "classes/$className?where=" + URLEncoder.encode(where.toString(), "UTF-8")
    ).getJSONArray("results")

    fun delete(className: String, where: JSONObject) {
        val found = rows(className, where)
        // Deletes nothing when no row matches.
        for (i in 0 until found.length()) AppRoute.parse("DELETE", "classes/$className/" + found.getJSONObject(i).getString("objectId"))
    }
}
