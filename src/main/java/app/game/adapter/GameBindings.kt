/*
 * Provides the "gameIcon" data-binding attribute, which uses Glide to load an image URL into an
 * ImageView, center-cropped with rounded corners.
 */
package app.game.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dorvetor.module.game.R
import app.util2.DimenUtils

object GameBindings {

    @JvmStatic
    @BindingAdapter("gameIcon")
    fun loadGameIcon(iv: ImageView, url: String?) {
        // ic_game_default shows while the image loads and replaces it on error; the corner radius
        // is 15dp converted to pixels for this view's context.
        Glide.with(iv).load(url)
            .placeholder(R.mipmap.ic_game_default)
            .error(R.mipmap.ic_game_default)
            .apply(
                RequestOptions().centerCrop()
                    .transform(RoundedCorners(DimenUtils.dpToPx(iv.context, 15).toInt()))
            )
            .into(iv)

    }

}
