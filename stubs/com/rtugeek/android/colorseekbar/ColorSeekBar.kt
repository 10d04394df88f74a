// Stand-in for the ColorSeekBar widget (com.rtugeek.android:colorseekbar), which no reachable registry serves:
// a seek bar over a gradient of colour seeds whose colour is the gradient's colour at the current progress.
package com.rtugeek.android.colorseekbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar

class ColorSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {
    fun interface OnColorChangeListener {
        fun onColorChangeListener(progress: Int, color: Int)
    }

    private var seeds = intArrayOf(
        Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE
    )
    private var listener: OnColorChangeListener? = null

    init {
        max = 100
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, seeds)
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.onColorChangeListener(progress, color)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** The gradient's colour at the current progress. */
    val color: Int
        get() {
            if (seeds.size == 1 || max == 0) return seeds[0]
            val position = progress.toFloat() / max * (seeds.size - 1)
            val i = position.toInt().coerceAtMost(seeds.size - 2)
            val f = position - i
            val a = seeds[i]
            val b = seeds[i + 1]
            fun mix(x: Int, y: Int) = (x + (y - x) * f).toInt()
            return Color.argb(
                mix(Color.alpha(a), Color.alpha(b)), mix(Color.red(a), Color.red(b)),
                mix(Color.green(a), Color.green(b)), mix(Color.blue(a), Color.blue(b))
            )
        }

    fun setColorSeeds(colors: IntArray) {
        seeds = colors
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
    }

    fun getMaxProgress(): Int = max

    fun setMaxProgress(maxProgress: Int) {
        max = maxProgress
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener?) {
        this.listener = listener
    }
}
