/*
 * Abstract RecyclerView adapter base that adds nothing to RecyclerView.Adapter.
 */
package app.speed.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class GenericAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>()
