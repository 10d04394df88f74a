// Stands in for Compose's androidx.compose.ui.node TraversableNode, DelegatableNode and traverseDescendants.
package tree

interface DelegatableNode

interface TraversableNode {
    fun traverseKey(): Any
}

enum class TraverseAction { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }

fun traverseDescendants(node: TraversableNode, block: (Any?) -> Any?) {}
