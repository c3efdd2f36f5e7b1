/*
 * Shows the banner carousel as a single-cell vlayout section. It always reports one item, even
 * with no banners. Each bind rebuilds the indicator, the page transformer and a new
 * BannerItemAdapter from the current list. Set the list through updateBanners, because assigning
 * banners directly does not rebind.
 */
package app.game.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.game.databinding.ItemGameBannerHeaderBinding
import app.model2.BannerModel
import app.router2.Router
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.MZScaleInTransformer

class BannerAdapter2() :
    DelegateAdapter.Adapter<BannerAdapter2.BannerViewHolder>() {

    var banners = emptyList<BannerModel>()

    override fun onCreateLayoutHelper() = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemGameBannerHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BannerViewHolder(binding)
    }


    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.binding.banner.setIndicator(RectangleIndicator(holder.itemView.context))
        holder.binding.banner.setPageTransformer(MZScaleInTransformer())
        holder.binding.banner.setAdapter(BannerItemAdapter(banners))
        // The listener's position is the carousel page index and shadows the bind position, which
        // is always 0. banners is read when the tap happens, so the index applies to whatever list
        // the field holds at that moment.
        holder.binding.banner.adapter.setOnBannerListener { data, position ->
            Router.routeFromJson(
                holder.itemView.context,
                banners[position].url
            )
        }

    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateBanners(banners: List<BannerModel>) {
        this.banners = banners
        notifyDataSetChanged()
    }

    class BannerViewHolder(val binding: ItemGameBannerHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
