/*
 * Glide listener that retries a failed load once, against an image server read from Hawk, and
 * keeps only the original URL's path. Success and failure both return false, so Glide still
 * applies the loaded drawable or its error placeholder as usual. On failure, the retry then
 * overwrites the view with a circle-cropped result.
 */
package app.common

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.hawk.Hawk
import com.tikfans.app.R
import com.welnoto.base.AppBase

/**
 * Image Loader Callback
 */
class ImageLoadListener(private val url: String, private val imageView: ImageView): RequestListener<Drawable>  {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: com.bumptech.glide.load.DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        var url = url

        val serverUrl = Hawk.get<String>("img_server", "https://p16-va-tiktok.ibyteimg.com/img")
        // Only the path is kept: a URL with path /a/b.jpg becomes the server value followed by
        // /a/b.jpg, and its host and query are dropped. If either string is empty, the same URL is
        // retried.
        if (serverUrl.isNotEmpty() && url.isNotEmpty()) {
            val uri = Uri.parse(url)
            url = serverUrl + uri.path
        }

        // Posting defers the retry to this thread's looper, so it starts after the failure
        // callback returns. The retry has no listener, so a second failure stops at the
        // placeholder.
        Handler().post {
            val context = AppBase.getCurrentApp().applicationContext
            val options =
                RequestOptions()
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .optionalCircleCrop()

            Glide.with(context).load(url)
                .apply(options)
                .into(imageView)
        }

        return false
    }
}
