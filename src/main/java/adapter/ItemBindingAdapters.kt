package adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object ItemBindingAdapters {

    /**
     * Used from layouts through the "iconUrl" attribute. A null url clears the image.
     */
    @JvmStatic
    @BindingAdapter("iconUrl")
    fun setIconUrl(iv: ImageView, url: String?) {
        Glide.with(iv).load(url).into(iv)
    }
}
