/*
 * Shows redeemed coupons as rows through ItemCouponUseBinding, each with its duration, whether it
 * was used or shared, a description chosen by type, and when it was redeemed. setData swaps in the
 * caller's list and redraws every row; rows have no click handling.
 */
package app.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.CdkModel
import app.mine.binding.ItemCouponUseBinding
import app.util2.DateFormatter
import com.dorvetor.module.mine.R

class CouponUseAdapter : RecyclerView.Adapter<CouponUseAdapter.CouponUseViewHolder>() {

    private var items: List<CdkModel> = mutableListOf()

    fun setData(data: List<CdkModel>) {
        items = data
        notifyDataSetChanged()
    }

    class CouponUseViewHolder(val binding: ItemCouponUseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponUseViewHolder {
        val binding = ItemCouponUseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponUseViewHolder(binding)
    }

    /**
     * A coupon redeemed by its own owner counts as used, one redeemed by someone else as shared;
     * the time is when it was redeemed, in epoch seconds.
     */
    override fun onBindViewHolder(holder: CouponUseViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.binding.tvCouponDuration.text = context.getString(R.string.mine_coupon_duration, item.duration)
        // A missing owner counts as the member's own use. For example, owner_id null or equal to
        // member_id shows the owner text, and any other owner shows the shared text.
        holder.binding.tvUseType.text = context.getString(
            if (item.owner_id == null || item.owner_id == item.member_id) R.string.mine_coupon_use_owner
            else R.string.mine_coupon_use_share
        )
        // Type 2 gets the svip description; every other type gets the base VIP one.
        holder.binding.tvCouponDes.text = context.getString(
            if (item.type == 2) R.string.mine_coupon_svip_des else R.string.mine_coupon_basevip_des
        )
        holder.binding.tvCouponUseTime.text = context.getString(
            R.string.mine_coupon_use_time, DateFormatter.formatTimeSecond(item.exchanged_at)
        )
    }

    override fun getItemCount(): Int = items.size
}
