/*
 * Plain ViewHolder that wraps the given item view without extra fields.
 */
package com.wj.ui.base.viewhoder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CustomVhoder : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)
}
