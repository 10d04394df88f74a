/*
 * Binds the colour bars layout and runs a small data-binding cycle for its one value, the title.
 * setTitle and invalidateAll set a dirty flag under the object's lock and ask the runtime to
 * rebind. executeBindings then clears the flag and writes the title into the text view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.rtugeek.android.colorseekbar.ColorSeekBar
import easy.launcher.qrscanner.R

/** Binding of the colour bars layout: a title over the colour picker bar and the shade bar. */
class ViewColorBarsBinding(root: View) : ViewDataBinding(null, root, 0) {
    val titleView: TextView = root.findViewById(R.id.color_bars_title)
    val colorPickerView: ColorSeekBar = root.findViewById(R.id.color_picker_view)
    val colorSeekBar: ColorSeekBar = root.findViewById(R.id.color_seek_bar)
    private var title: String? = null
    /**
     * Starts true, so the first executeBindings writes the title even while it is still null.
     */
    private var dirty = true

    fun setTitle(title: String?) {
        synchronized(this) {
            this.title = title
            dirty = true
        }
        requestRebind()
    }

    override fun executeBindings() {
        // The flag is read and cleared in one locked step; a setTitle landing after the clear sets
        // it again and asks for another pass, so no title is lost.
        val changed = synchronized(this) { dirty.also { dirty = false } }
        if (changed) titleView.text = title
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewColorBarsBinding {
            // Inflated without attaching, so the root passed to the binding is the layout's own
            // root; it is added to the parent by hand when asked.
            val root = inflater.inflate(R.layout.view_color_bars, parent, false)
            if (attachToParent) parent.addView(root)
            return ViewColorBarsBinding(root)
        }
    }
}
