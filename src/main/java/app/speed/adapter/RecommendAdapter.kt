/*
 * Lists LightNodeModel items as mode rows. Each bind fills the title and description and marks the
 * row chosen when its id matches the light-mode node held by SpeedModeManager. The recommend
 * layout shows only for recommended items. Clicks are forwarded as positions to the listener
 * inherited from DataAdapter.
 */
package app.speed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataAdapter
import app.model.LightNodeModel
import app.proxy.SpeedModeManager
import app.speed.binding.ConciseModeBinding
import app.util.setClickAction

class RecommendAdapter :
    DataAdapter<RecommendAdapter.RecommendViewHolder, LightNodeModel>() {

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            tvModeTitle.text = item.name
            tvModeContent.text = item.description
            // When getLightModeNode returns null, the safe call yields null, so the row is
            // selected only if item.id is also null.
            chooseImg.isSelected= SpeedModeManager.instance.getLightModeNode()?.id == item.id
            layoutRecommend.visibility=if(item.is_recommend) View.VISIBLE else View.GONE
        }
        // The lambda captures the position bound here, and a null listener turns the click into a
        // no-op.
        holder.itemView.setClickAction{listener?.onItemClick(position)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val binding: ConciseModeBinding =
            ConciseModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendViewHolder(binding)
    }

    class RecommendViewHolder(val binding: ConciseModeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
