/*
 * A single callback class whose constructor picks one of two behaviours. Kind 0 skips the subtrees
 * of detached drag-and-drop nodes and continues past attached ones. Kind 1 returns whether to keep
 * going, and the answer turns false once any visited scrollable container is enabled.
 */
package dragdrop

import dragevent.DragAndDropEvent
import gestures.ScrollableContainerNode
import kotlin.jvm.internal.Ref
import tree.TraverseAction

// kind 0: drag-and-drop node traversal, kind 1: scrollable container lookup
internal class TraversalCallback private constructor(
    private val kind: Int,
    private val ref: Ref.BooleanRef
) : (Any?) -> Any? {
    constructor(event: DragAndDropEvent, node: DragAndDropNode, ref: Ref.BooleanRef) : this(0, ref)

    constructor(ref: Ref.BooleanRef) : this(1, ref)

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                when ((value as DragAndDropNode).isAttached) {
                    false -> TraverseAction.SkipSubtreeAndContinueTraversal
                    true -> {
                        ref.element = ref.element
                        TraverseAction.ContinueTraversal
                    }
                }

            else -> {
                // Sticky OR: once one container is enabled, ref stays true and every later call
                // returns false, even for disabled containers.
                val found = ref.element || (value as ScrollableContainerNode).enabled
                ref.element = found
                !found
            }
        }
}
