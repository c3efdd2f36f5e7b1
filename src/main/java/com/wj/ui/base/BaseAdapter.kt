/*
 * Base RecyclerView adapter that sends row clicks to a RecyerViewItemListener. On the first holder
 * creation it also caches the parent's context, an inflater and a Glide request manager. It
 * reports zero items, so holders are only created and bound once getItemCount is overridden.
 */
package com.wj.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

open class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var context: Context? = null

    var inflater: LayoutInflater? = null

    var onItemClickListener: RecyerViewItemListener? = null

    var glide: RequestManager? = null

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each cached value is set only once; later parents never replace it.
        if (context == null){
            context = parent.context
        }

        if (inflater == null){
            inflater = LayoutInflater.from(context)
        }

        if (glide == null){
            glide = Glide.with(context!!)
        }
        return CustomVhoder(FrameLayout(parent.context))
    }

    override fun getItemCount(): Int = 0


    /**
     * With stable ids on, the id equals the position: row 4 gets id 4.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A click reports the position captured at bind time; with no listener set, nothing
        // happens.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onItemClickListener?.click(holder.itemView,position)
            }

        })

    }
}
