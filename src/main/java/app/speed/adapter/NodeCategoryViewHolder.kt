package app.speed.adapter

import app.speed.binding.SpeedNodeCategoryBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

/**
 * Holds a SpeedNodeCategoryBinding category row. ExpandableNodeAdapter uses it for group rows.
 */
class NodeCategoryViewHolder(
    val binding: SpeedNodeCategoryBinding
): ExpandableAdapter.ViewHolder(binding.root)
