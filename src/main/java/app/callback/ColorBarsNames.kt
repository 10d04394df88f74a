package app.callback

import easy.launcher.qrscanner.view.ColorBarsViewGroup
import widget.ColorState

// The colour bars under the names DispatchAdapter's colour-pick case uses: the current state and its listener.
internal var ColorBarsViewGroup.currentColor: ColorState
    get() = state
    set(value) {
        state = value
    }

internal val ColorBarsViewGroup.onColorChangedListener: ColorStateListener?
    get() = listener?.let { listener -> ColorStateListener { listener.onColorChanged(this, it) } }

internal fun interface ColorStateListener {
    fun W(state: ColorState)
}
