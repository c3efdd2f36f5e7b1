/*
 * Data binding adapters let layout XML load a round account avatar, show a formatted time and
 * toggle visibility straight from bound values.
 */
package ui.binding

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util2.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.lib.core.R
import transform.BorderTransformation

@BindingAdapter("accountIcon")
fun bindAccountIcon(iv: ImageView, s: String?) {
    // A null or failing source shows the default account icon. The image is circle-cropped and
    // then passed through BorderTransformation in white.
    Glide.with(iv)
        .load(s)
        .placeholder(R.mipmap.ic_account_default)
        .error(R.mipmap.ic_account_default)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .transform(BorderTransformation(iv.context, 1, Color.parseColor("#ffffff")))
        .into(iv)
}

@BindingAdapter("textTimeSecond")
fun bindTextTimeSecond(tv: TextView, time: Long) {
    tv.text = DateFormatter.formatTimeSecond(time)
}

@BindingAdapter("viewVisibility")
fun bindViewVisibility(view: View, isShow: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (isShow) View.VISIBLE else View.GONE
}
