// Stands in for Compose's node bounds check (DragAndDropNode.contains).
package geometry

fun isWithinBounds(node: Any, offset: Long): Boolean = false
