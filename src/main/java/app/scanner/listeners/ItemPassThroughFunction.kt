package app.scanner.listeners

import items.RowTag

/**
 * Identity function for RowTag.
 */
object ItemPassThroughFunction : kotlin.jvm.functions.Function1<RowTag, RowTag> {
    /**
     * Returns the same instance unchanged. No copy is made.
     */
    override fun invoke(item: RowTag): RowTag {
        return item
    }
}
