package app.lambdas

import android.content.res.ColorStateList
import android.view.View
import app.binding.Holder
import app.state.State
import widget.ColorChangeListener
import widget.ColorState

/** Kind 14: a pick on the tint bars becomes the panel's tint and the preview's image tint. */
class TintBarListener(val kind: Int, val holder: Holder, val state: State) : ColorChangeListener {
    override fun onColorChanged(view: View, state: ColorState) {
        this.state.tint = state
        holder.previewImage.imageTintList = ColorStateList.valueOf(state.color)
    }
}
