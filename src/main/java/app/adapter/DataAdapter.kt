/*
 * Base RecyclerView adapter that holds a swappable item list and an optional listener whose
 * callbacks do nothing unless a subclass overrides them.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class DataAdapter<VH : RecyclerView.ViewHolder, DATA> : RecyclerView.Adapter<VH>() {

    var items = listOf<DATA>()

    var listener: DataAdapter.Listener? = null

    override fun getItemCount(): Int = items.size

    fun updateItems(data: List<DATA>) {
        // The list is stored as given, and the full refresh then redraws every row.
        items = data
        notifyDataSetChanged()
    }

    abstract class Listener {
        open fun onItemSelected(index: Int, resId: Int?) {}
        open fun onItemDismissed(position: Int) {}
        open fun onItemClick(position: Int) {}
    }
}
