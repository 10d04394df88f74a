package app.callback

/** The colour picker's listener: [onColorPicked] receives each picked colour. */
fun interface ColorPickListener {
    fun onColorPicked(color: Int)
}
