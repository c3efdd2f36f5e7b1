package expandable

/**
 * A group of an expandable list: its view type, the group item and its children.
 */
interface ExpandableGroup<G, C> {
    fun groupType(): Int

    fun children(): List<C>

    fun group(): G
}
