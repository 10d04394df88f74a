/*
 * Holds the view binding for a list item whose behaviour depends on an integer variant chosen at
 * construction. Variant 3 binds a RecyclerView inside a card; other variants bind a single view
 * taken from the layout. All variants share one dirtyFlags bitmask. setVariable ORs in bit 1 and
 * invalidateAll sets the value to exactly 2. executeBindings then reads and clears the flags under
 * a lock and applies layout height, shape or RecyclerView adapter and spacing changes for the bits
 * it found.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.SpacingBindingAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

class ItemBinding : ViewDataBinding {
    /**
     * Bit 1 marks the variable with id 6 as changed, and bit 2 marks a full invalidation; a mask
     * of 3 matches either bit.
     */
    var dirtyFlags: Long = 0
    val boundView: View
    /**
     * Every override branches on this value; only 3 gets its own constructor path, and the other
     * overrides give 0, 1 and 2 their own branches.
     */
    val variant: Int

    constructor(bindingComponent: DataBindingComponent?, view: View, boundView: ImageView, variant: Int) : super(bindingComponent, view, 0) {
        this.variant = variant
        this.boundView = boundView
    }

    /**
     * dirtyFlags is set to -1 but invalidateAll right after overwrites it with 2, so the first
     * pass runs every block guarded by bit 2.
     */
    constructor(view: View, variant: Int) : super(null, view, 0) {
        this.variant = variant
        when (this.variant) {
            3 -> {
                // mapBindings is given 2 for variant 3 and 1 otherwise, the number of views it
                // pulls out of the layout into the bindings array.
                val bindings = mapBindings(null, view, 2, null, null)
                this.dirtyFlags = -1L
                (bindings[0] as MaterialCardView).tag = null
                this.boundView = bindings[1] as RecyclerView
                this.boundView.tag = null
                setRootTag(view)
                invalidateAll()
            }
            else -> {
                val bindings = mapBindings(null, view, 1, null, null)
                this.dirtyFlags = -1L
                this.boundView = bindings[0] as FrameLayout
                this.boundView.tag = null
                setRootTag(view)
                invalidateAll()
            }
        }
    }

    /**
     * Flags are copied and cleared inside synchronized so a setVariable or invalidateAll on
     * another thread during the pass stays pending for the next pass instead of being lost.
     */
    override fun executeBindings() {
        when (variant) {
            0 -> {
                var currentFlags: Long
                synchronized(this) {
                    currentFlags = dirtyFlags
                    dirtyFlags = 0L
                }
                if ((currentFlags and 3L) != 0L) {
                    val params = (boundView as FrameLayout).layoutParams
                    params.height = 0
                }
            }
            1 -> {
                var currentFlags: Long
                synchronized(this) {
                    currentFlags = dirtyFlags
                    dirtyFlags = 0L
                }
                if ((currentFlags and 3L) != 0L) {
                    ShapeBindingAdapters.applyShape(boundView as ShapeableImageView)
                }
            }
            2 -> {
                var currentFlags: Long
                synchronized(this) {
                    currentFlags = dirtyFlags
                    dirtyFlags = 0L
                }
                if ((currentFlags and 3L) != 0L) {
                    ShapeBindingAdapters.applyShape(boundView as ImageView)
                }
            }
            else -> {
                var currentFlags: Long
                var spacing = 0.0f
                synchronized(this) {
                    currentFlags = dirtyFlags
                    dirtyFlags = 0L
                }
                // Spacing is derived only on a full invalidation: with density 2.0 it is 4 × 2.0 =
                // 8.0 px, and a missing resources object gives density 0 and so spacing 0.
                if ((currentFlags and 2L) != 0L) {
                    val displayMetrics = root.context.resources?.displayMetrics
                    val density = displayMetrics?.density ?: 0.0f
                    spacing = 4.0f * density
                }
                // Either bit clears the adapter, but after a setVariable alone (flags = 1) the
                // spacing block below is skipped.
                if ((currentFlags and 3L) != 0L) {
                    (boundView as RecyclerView).adapter = null
                }
                if ((currentFlags and 2L) != 0L) {
                    SpacingBindingAdapter.setSpacing(boundView as RecyclerView, 0.0f, spacing)
                }
            }
        }
    }

    /**
     * Reports true while any flag bit is still set, meaning executeBindings has work left.
     */
    override fun hasPendingBindings(): Boolean {
        when (variant) {
            0 -> synchronized(this) {
                return dirtyFlags != 0L
            }
            1 -> synchronized(this) {
                return dirtyFlags != 0L
            }
            2 -> synchronized(this) {
                return dirtyFlags != 0L
            }
            else -> synchronized(this) {
                return dirtyFlags != 0L
            }
        }
    }

    /**
     * Assigns 2 rather than ORing, so a pending bit 1 is dropped; bit 2 covers every block anyway,
     * because each of them tests mask 2 or 3.
     */
    override fun invalidateAll() {
        when (variant) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = 2L
                }
                requestRebind()
            }
            1 -> {
                synchronized(this) {
                    dirtyFlags = 2L
                }
                requestRebind()
            }
            2 -> {
                synchronized(this) {
                    dirtyFlags = 2L
                }
                requestRebind()
            }
            else -> {
                synchronized(this) {
                    dirtyFlags = 2L
                }
                requestRebind()
            }
        }
    }

    /**
     * No observable fields are tracked, so every variant reports that a field change needs no
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (variant) {
            0 -> false
            1 -> false
            2 -> false
            else -> false
        }
    }

    /**
     * Only variable id 6 is recognised, and only a null value is accepted: it sets bit 1, notifies
     * observers and asks for a rebind. Any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variant) {
            0 -> {
                if (6 == variableId) {
                    if (value == null) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(6)
                        super.requestRebind()
                        return true
                    }
                    // A non-null value for id 6 is rejected by throwing rather than by returning
                    // false.
                    throw ClassCastException()
                }
                return false
            }
            1 -> {
                if (6 == variableId) {
                    if (value == null) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(6)
                        super.requestRebind()
                        return true
                    }
                    throw ClassCastException()
                }
                return false
            }
            2 -> {
                if (6 == variableId) {
                    if (value == null) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(6)
                        super.requestRebind()
                        return true
                    }
                    throw ClassCastException()
                }
                return false
            }
            else -> {
                if (6 == variableId) {
                    if (value == null) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(6)
                        super.requestRebind()
                        return true
                    }
                    throw ClassCastException()
                }
                return false
            }
        }
    }
}
