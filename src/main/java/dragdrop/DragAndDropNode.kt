/*
 * Routes drag-and-drop events down a tree of nodes, and each node forwards to at most one current
 * target held in child. Started, entered and ended events go straight to that child, while exited
 * forwards and then clears it. On a move, the node keeps its child or searches its descendants for
 * a new one, then sends entered and moved to a newly found child and exited to a lost one before
 * storing the result. Detaching clears the child so the node keeps no target.
 */
package dragdrop

import android.view.DragEvent
import dragevent.DragAndDropEvent
import geometry.isWithinBounds
import kotlin.jvm.internal.Ref
import modifier.ModifierNode
import traversal.ChildSearchCallback
import tree.DelegatableNode
import tree.TraversableNode
import tree.traverseDescendants
import util.offsetOf

internal class DragAndDropNode :
    ModifierNode(),
    TraversableNode,
    DelegatableNode {
    override fun traverseKey(): Any = DragAndDropTraverseKey

    var child: DragAndDropNode? = null

    override fun onDetach() {
        child = null
    }

    fun dispatchDragStarted(event: DragAndDropEvent): Boolean = if (child == null) false else child!!.dispatchDragStarted(event)

    fun dispatchDragEntered(event: DragAndDropEvent) {
        if (child != null) child!!.dispatchDragEntered(event)
    }

    fun dispatchDragExited(event: DragAndDropEvent) {
        if (child != null) child!!.dispatchDragExited(event)
        child = null
    }

    fun dispatchDragMoved(event: DragAndDropEvent) {
        val prevChild = child
        // The current child is kept while isWithinBounds accepts the drag's x and y, so the
        // descendant search runs only when that check fails or there is no child.
        val newChild =
            prevChild?.takeIf {
                val dragEvent = event.dragEvent as DragEvent
                isWithinBounds(it, offsetOf(dragEvent.x, dragEvent.y))
            } ?: run {
                if (!node.isAttached) {
                    null
                } else {
                    val ref = Ref.ObjectRef<TraversableNode?>()
                    traverseDescendants(this, ChildSearchCallback(ref, this, event, 5))
                    ref.element as DragAndDropNode?
                }
            }

        when {
            newChild != null && prevChild == null -> {
                newChild.dispatchDragEntered(event)
                newChild.dispatchDragMoved(event)
            }

            newChild == null && prevChild != null -> {
                prevChild.dispatchDragExited(event)
            }

            newChild != prevChild -> {
                newChild?.run {
                    dispatchDragEntered(event)
                    dispatchDragMoved(event)
                }
                prevChild?.dispatchDragExited(event)
            }

            newChild != null -> {
                newChild.dispatchDragMoved(event)
            }
        }
        child = newChild
    }

    fun dispatchDragEnded(event: DragAndDropEvent) {
        if (child != null) child!!.dispatchDragEnded(event)
    }
}
