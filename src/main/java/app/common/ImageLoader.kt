/*
 * Loads an image URL into an ImageView with Glide, circle-cropped, and on failure retries once
 * through ImageLoadListener.
 */
package app.common

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tikfans.app.R
import com.welnoto.base.AppBase

/**
 * Image Load Helper
 */

object ImageLoader {

    fun loadImage(imageUrl: String, ivHead: ImageView?, placeHolder: Int = R.drawable.placeholder_user, errorHolder: Int = R.drawable.placeholder_user) {

        // A null view skips the load entirely.
        ivHead?.let {
            val context = AppBase.getCurrentApp().applicationContext
            val options =
                RequestOptions()
                    .placeholder(placeHolder)
                    .error(errorHolder)
                    .optionalCircleCrop()

            // Using the application context keeps the request off any activity lifecycle. The
            // retry uses the fixed user placeholder, not the holders passed here.
            Glide.with(context).load(imageUrl)
                .apply(options)
                .listener(ImageLoadListener(imageUrl, ivHead))
                .into(ivHead)
        }
    }

}
