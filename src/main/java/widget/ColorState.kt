package widget

/** A colour bar pair's state: the picked colour, the picker's position (alpha) and the shade bar's progress. */
data class ColorState(val color: Int, val alpha: Int, val progress: Int) {
    /** The colour, under the name the save reads. */
    val value: Int get() = color
}

fun interface ColorChangeListener {
    fun onColorChanged(view: android.view.View, state: ColorState)
}
