/*
 * Callable that fetches a page with Jsoup, reads the JSON in its __NEXT_DATA__ element and returns
 * props.pageProps.userInfo from it. call() blocks on the network for up to 60 seconds, so it must
 * run off Android's main thread.
 */
package app.common

import android.util.Log
import com.google.gson.Gson
import com.quavolia.model.PropsResponse
import com.quavolia.model.UserInfo
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import java.util.concurrent.Callable

/**
 * UserInfo task
 */
class UserInfoParser<V : Any>(private val url: String?) : Callable<V?> {
    /**
     * Returns null when url is null or empty, when the fetch fails, or when the page has no
     * __NEXT_DATA__ element with data.
     */
    override fun call(): V? {
        var info: UserInfo? = null
        var doc: Document? = null
        if (!url.isNullOrEmpty()) {
            // Needs PrefsHelper.preferences assigned first; a missing or empty user_agent falls
            // back to a string of two single quotes.
            val userAgent = PrefsHelper.preferences.getString("user_agent", "''").decodePrefValue()
            try {
                // The timeout is 60000 ms, and ignoreContentType lets non-HTML responses parse
                // instead of failing.
                doc = Jsoup.connect(url)
                    .timeout(60000)
                    .userAgent(if (userAgent.isNotEmpty()) userAgent else "''")
                    .ignoreContentType(true)
                    .get()
            } catch (e: Exception) {
                e.message?.let { Log.e("ParseUtils", it) }
            }
        }

        if (doc != null) {
            //find '__NEXT_DATA__' id
            val propsElement: Element? = doc.getElementById("__NEXT_DATA__")

            if (propsElement != null && propsElement.dataNodes().isNotEmpty()) {
                val propsData = propsElement.dataNodes()[0].wholeData
                // Malformed JSON is not caught here, so Gson's exception propagates out of call().
                val propsResponse = Gson().fromJson(propsData, PropsResponse::class.java)
                info = propsResponse?.props?.pageProps?.userInfo
            }
        }
        // The cast is unchecked: callers can only read the result if V is UserInfo or a supertype
        // of it.
        return info as V?
    }
}
