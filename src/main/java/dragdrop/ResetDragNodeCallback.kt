/*
 * Clears the child of each attached DragAndDropNode and skips the subtrees of detached nodes.
 */
package dragdrop

import tree.TraverseAction

internal class ResetDragNodeCallback : (Any?) -> Any? {
    override fun invoke(value: Any?): TraverseAction {
        val node = value as DragAndDropNode
        return when (node.node.isAttached) {
            false -> TraverseAction.SkipSubtreeAndContinueTraversal
            true -> {
                node.child = null
                TraverseAction.ContinueTraversal
            }
        }
    }
}
