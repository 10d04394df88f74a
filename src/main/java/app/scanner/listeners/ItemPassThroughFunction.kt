/*
 * Returns each FastAdapter item unchanged, for use where a mapping function is required.
 */
package app.scanner.listeners

import com.mikepenz.fastadapter.IItem

/**
 * Identity function for FastAdapter items.
 */
object ItemPassThroughFunction : kotlin.jvm.functions.Function1<IItem<*>, IItem<*>> {
    override fun invoke(item: IItem<*>): IItem<*> {
        return item
    }
}
