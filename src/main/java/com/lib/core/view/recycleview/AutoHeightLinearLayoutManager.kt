package com.lib.core.view.recycleview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Full available width; height taken from the first item only
class AutoHeightLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Only position 0 is measured, so this layout's height follows the first item alone. With
        // no items there is none to measure.
        if (state.itemCount == 0) return super.onMeasure(recycler, state, widthSpec, heightSpec)
        val view = recycler.getViewForPosition(0)
        view.measure(widthSpec, heightSpec)
        // Width ignores the spec mode, so WRAP_CONTENT still takes the full available size.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.measuredHeight)
    }
}
