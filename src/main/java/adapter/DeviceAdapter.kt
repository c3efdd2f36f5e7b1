/*
 * Shows a list of devices, each row with a kick-out button. A click records the row's current
 * position in pendingPosition before telling the listener. Once the caller has removed the device
 * from the shared list, onKickOutSuccess uses that position to animate the row away, and
 * setDevices discards it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.DeviceModel
import app.mine.binding.AdapterDeviceItemBinding
import app.util.setClickAction

class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    private var devices: MutableList<DeviceModel> = mutableListOf()
    private var clickListener: OnDeviceClickListener? = null

    /**
     * The row whose kick-out is in flight; -1 when none.
     */
    private var pendingPosition = -1

    fun setOnDeviceClickListener(listener: OnDeviceClickListener?) {
        clickListener = listener
    }

    /**
     * Keeps the caller's list itself, so a device the view model removes from it is gone here too.
     */
    fun setDevices(data: MutableList<DeviceModel>) {
        devices = data
        pendingPosition = -1
        notifyDataSetChanged()
    }

    /**
     * The kicked device has already left the shared list; only the row removal is animated.
     */
    fun onKickOutSuccess() {
        val position = pendingPosition
        pendingPosition = -1
        if (position == -1) return
        notifyItemRemoved(position)
        // Rows after the removed one shift up, so they are rebound too: with five devices and row
        // 1 kicked, the list holds four and rows 1 to 3 are refreshed.
        notifyItemRangeChanged(position, devices.size - position)
    }

    class DeviceViewHolder(val binding: AdapterDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnDeviceClickListener {
        fun onKickOut(position: Int, device: DeviceModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = AdapterDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.binding.setDevice(devices[position])
        holder.binding.executePendingBindings()
        holder.binding.kickOutLayout.setClickAction {
            // The position is read at click time, because a row that moved up after a removal
            // keeps its old bound position; NO_POSITION, for a row being removed or not yet laid
            // out, is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setClickAction
            pendingPosition = index
            clickListener?.onKickOut(index, devices[index])
        }
    }

    override fun getItemCount(): Int = devices.size

    override fun getItemId(position: Int): Long = devices[position].deviceCode.hashCode().toLong()
}
