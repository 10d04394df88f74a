package app.callback

import android.widget.SeekBar

/** The colour bars' binding as the picker callback reads it: the shade bar and the colour bar. */
class ColorBarsBinding(val shadeBar: SeekBar, val colorBar: SeekBar)
