/*
 * Gives activities shared setup and helpers: creation opens the "AppPref" preferences and starts
 * the AppLovin and Facebook ad SDKs. A star counter is kept in Hawk under "user_stars" and shown
 * in tvFragmentStars. Views are found once and cached by id, header taps go to one callback, and
 * isRapidClick debounces taps.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.tikfans.app.R

import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.orhanobut.hawk.Hawk

abstract class BaseActivity : AppCompatActivity() {
    lateinit var prefs: SharedPreferences
    private var lastClickTime: Long = 0

    @JvmField var storeOpenedAt: Long? = null

    /**
     * Maps resource ids to found views; a lookup that finds nothing stores null, so the next call
     * searches again.
     */
    private var viewCache = HashMap<Int, View?>()

    fun addStars(value: Int) {
        // Reads the total (0 if absent) and stores the sum, e.g. 10 plus 5 gives 15; Hawk must
        // already be initialized.
        Hawk.put("user_stars", Hawk.get("user_stars", 0) + value)
        updateStarsView()
    }

    fun updateStarsView() {
        findCachedView<AppCompatTextView?>(R.id.tvFragmentStars)?.text = Hawk.get("user_stars", 0).toString()
    }

    fun addStarsSilently(value: Int) {
        // Same update as addStars but leaves the header text stale until updateStarsView runs.
        Hawk.put("user_stars", Hawk.get("user_stars", 0) + value)
    }


    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("AppPref", Context.MODE_PRIVATE)
        // The mediation provider is set on the shared SDK instance before initialization starts,
        // and this runs on every activity creation.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener)
        AdSettings.setDataProcessingOptions(emptyArray())
        AdSettings.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow acts as a back press and the event is consumed.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Index 0 is the stars view (reports 1), index 1 the back button (reports 2)
    private class CallbackClickListener(
        private val index: Int,
        private val callback: (Int) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> callback(1)
                1 -> callback(2)
                else -> throw NullPointerException()
            }
        }
    }


    open fun <T : View?> findCachedView(resId: Int): T {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache[resId] = view
        }
        return view as T
    }

    /**
     * Needs the title and stars views in the current layout, while a missing back button is just
     * skipped.
     */
    fun setupHeader(title: String, callback: (Int) -> Unit) {
        findCachedView<TextView>(R.id.tvFragmentTitle).text = title
        updateStarsView()
        findCachedView<AppCompatTextView>(R.id.tvFragmentStars).setOnClickListener(CallbackClickListener(0, callback))
        findCachedView<AppCompatImageView?>(R.id.ivBack)?.let {
            it.setOnClickListener(CallbackClickListener(1, callback))
        }
        findCachedView<TextView>(R.id.tvFragmentStars).visibility = View.VISIBLE
    }

    fun openUrl(url: String) {
        if (url.isEmpty()) return
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(url)
        try {
            startActivity(openURL)
        } catch (e: Exception) {
            Log.d("TAG", "No browser supports!")
        }
    }

    fun markSelected(layout: LinearLayout, image: AppCompatImageView) {
        layout.isSelected = true
        image.isSelected = true
    }

    // True when called again within 500 ms of the last accepted click
    fun isRapidClick(): Boolean {
        // E.g. with the last accepted click at 1000 ms, a call at 1300 gives true and keeps 1000;
        // a call at 1600 gives false and moves it to 1600.
        val result = SystemClock.elapsedRealtime() - lastClickTime < 500
        if (!result) lastClickTime = SystemClock.elapsedRealtime()
        return result
    }
}
