/*
 * Binds each carousel page to its BannerModel by loading its pic with Glide into the holder's
 * image view, stretched with FIT_XY, and shows the default banner drawable while loading and on
 * error.
 */
package app.game.adapter

import android.widget.ImageView
import app.model2.BannerModel
import com.bumptech.glide.Glide
import com.dorvetor.module.game.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class BannerItemAdapter(banners: List<BannerModel?>?) :
    BannerImageAdapter<BannerModel?>(banners) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: BannerModel?,
        position: Int,
        size: Int
    ) {
        if (holder?.imageView != null) {
            holder.imageView?.scaleType = ImageView.ScaleType.FIT_XY
            // A null model skips the Glide request entirely.
            data?.let {
                Glide.with(holder.itemView).load(it.pic)
                    .placeholder(R.mipmap.ic_game_banner_default)
                    .error(R.mipmap.ic_game_banner_default).into(holder.imageView)
            }
        }
    }
}
