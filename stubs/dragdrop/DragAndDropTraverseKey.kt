// Stands in for Compose's DragAndDropTraverseKey.
package dragdrop

object DragAndDropTraverseKey
