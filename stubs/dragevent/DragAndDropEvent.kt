// Stands in for Compose's androidx.compose.ui.draganddrop.DragAndDropEvent.
package dragevent

class DragAndDropEvent(val dragEvent: Any)
