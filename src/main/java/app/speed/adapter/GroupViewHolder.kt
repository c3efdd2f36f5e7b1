/*
 * Holds a SpeedNodeBinding so ExpandableNodeAdapter can bind node child rows through it.
 */
package app.speed.adapter

import app.speed.binding.SpeedNodeBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class GroupViewHolder(
    val binding: SpeedNodeBinding
): ExpandableAdapter.ViewHolder(binding.root)
