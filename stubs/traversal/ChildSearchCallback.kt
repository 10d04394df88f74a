// Stands in for Compose's drag-and-drop child search lambda.
package traversal

import kotlin.jvm.internal.Ref

class ChildSearchCallback(val ref: Ref.ObjectRef<*>, val node: Any, val event: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
