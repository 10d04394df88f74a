package c8

import android.widget.SeekBar

/** The colour bars' binding as the picker callback reads it: [a] the shade bar, [b] the colour bar. */
class e_2(val a: SeekBar, val b: SeekBar)
