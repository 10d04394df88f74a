// Stands in for Compose's Modifier.Node (androidx.compose.ui.Modifier.Node).
package modifier

abstract class ModifierNode {
    val node: ModifierNode get() = this
    var isAttached: Boolean = false

    open fun onDetach() {}
}
