/*
 * Feeds a BannerModel list to the Banner library, showing each model's name as announcement text
 * in an ItemAnnouncementBinding row built by onCreateHolder.
 */
package app.speed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.BannerModel
import app.speed.binding.ItemAnnouncementBinding
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(dataList: List<BannerModel>) :
    BannerAdapter<BannerModel, ImageBannerAdapter.BannerViewHolder>(dataList) {

    override fun onBindView(holder: BannerViewHolder?, data: BannerModel?, position: Int, size: Int) {
      // A null holder skips binding entirely; null data sets the text to null, which the TextView
      // shows as empty.
      holder?.binding?.tvAnnouncement?.apply {
          text=data?.name
          requestFocus()
      }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
      // attachToRoot is false because the holder's root must not already be attached when the
      // banner's list takes it.
      val binding: ItemAnnouncementBinding =
            ItemAnnouncementBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        return BannerViewHolder(binding)
    }

    class BannerViewHolder(val binding: ItemAnnouncementBinding) : RecyclerView.ViewHolder(binding.root)


}
