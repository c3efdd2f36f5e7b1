package app.speed.adapter

import android.util.SparseBooleanArray
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter that adds multiple selection capability to its deriving classes.
 *
 *
 * Uses [SparseBooleanArray] to keep track of the selected items so that
 * adapters deriving from this class can get the selected item data if they store the items
 * into a data collection like a [List].
*/
abstract class SelectableAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Stores a map of the selected positions.
     */
    @JvmField
    val selectedPositions = SparseBooleanArray()

    /**
     * Throws IllegalArgumentException outside 0 until itemCount; a position never set reads as
     * false.
     */
    fun isSelected(position: Int): Boolean {
        require(position in 0 until itemCount) { "$position must in 0 until $itemCount" }
        return selectedPositions[position]
    }

    /**
     * Notifies every adapter position stored in the selection map that its item changed.
     */
    fun notifySelectionChanged() {
        val size = selectedPositions.size()
        for (i in 0 until size) {
            val position = selectedPositions.keyAt(i)
            val selected = selectedPositions.valueAt(i)
            // Every stored key is notified, including keys stored as false.
            notifyItemChanged(position)
        }
    }

    /**
     * Unlike isSelected there is no range check, and storing false keeps the key in the map.
     */
    fun setSelected(position: Int, selected: Boolean) {
        selectedPositions.put(position, selected)
    }
}
