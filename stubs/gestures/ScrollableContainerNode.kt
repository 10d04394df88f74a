// Stands in for Compose foundation's ScrollableContainerNode.
package gestures

class ScrollableContainerNode(val enabled: Boolean)
