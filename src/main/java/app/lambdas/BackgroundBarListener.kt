package app.lambdas

import android.view.View
import app.binding.Holder
import app.state.State
import widget.ColorChangeListener
import widget.ColorState

/** Kind 15: a pick on the background bars becomes the panel's background and the preview's background colour. */
class BackgroundBarListener(val kind: Int, val holder: Holder, val state: State) : ColorChangeListener {
    override fun onColorChanged(view: View, state: ColorState) {
        this.state.background = state
        holder.previewImage.setBackgroundColor(state.color)
    }
}
