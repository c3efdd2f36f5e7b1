package app.game.adapter

import a3.c
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.game.databinding.ItemButtonBinding
import app.util.setClickAction
import c3.r_2

/**
 * Always shows one add row.
 */
class ButtonAdapter() : c.a_2<ButtonAdapter.ButtonViewHolder>() {
    var listener: ButtonClickListener? = null

    interface ButtonClickListener {
        fun onAddClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = ItemButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ButtonViewHolder(binding)
    }

    override fun g() = r_2()


    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Only position 0 exists, so the id is always 0.
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Does nothing while no listener is set.
        holder.itemView.setClickAction { listener?.onAddClick() }
    }

    class ButtonViewHolder(binding: ItemButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
