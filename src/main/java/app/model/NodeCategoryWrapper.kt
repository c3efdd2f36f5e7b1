/*
 * Adapts a category for the expandable list as group type 1.
 */
package app.model

import expandable.ExpandableGroup

class NodeCategoryWrapper(val node: NodeCategoryModel) : ExpandableGroup<NodeCategoryModel, NodeModel> {
    override fun groupType(): Int {
        return 1
    }

    /**
     * Raw nodes, not allNodes, so no mux entry appears among the children.
     */
    override fun children(): List<NodeModel> {
        return node.nodes
    }

    override fun group(): NodeCategoryModel {
        return node
    }
}
