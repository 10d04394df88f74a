/*
 * Combines a color picker that has its own progress with a gradient seek bar and presents them as
 * a single ColorState. Assigning state pushes the picker progress and bar progress into the
 * controls and rebuilds the bar's gradient. User changes flow the other way: each control listener
 * reads colorState back from the live controls and reports it to listener. Construction fails
 * unless an Activity sits somewhere in the context's wrapper chain.
 */
package easy.launcher.qrscanner.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import databinding.ViewColorBarsBinding
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs
import widget.ColorChangeListener
import widget.ColorState

class ColorBarsViewGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        val DEFAULT_STATE = ColorState(Color.WHITE, 0, 0)
        val BLACK_STATE = ColorState(Color.BLACK, 0, 100)

        /**
         * Unwraps ContextWrapper layers until an Activity is found, and returns null if the chain
         * ends in a Context that is not a wrapper.
         */
        private fun findActivity(context: Context): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) {
                    return c
                }
                c = c.baseContext
            }
            return null
        }
    }

    var listener: ColorChangeListener? = null
    var state: ColorState = DEFAULT_STATE
        set(value) {
            // An assignment equal to the current value changes nothing and triggers no UI update.
            if (value != field) {
                field = value
                binding.colorPickerView.setProgress(value.alpha)

                val color = value.color
                // Gradient from white through the chosen color to black
                val colors = if (color == BLACK_STATE.color) {
                    // When the color equals BLACK_STATE's color, the gradient gets two stops,
                    // white and black, instead of three.
                    intArrayOf(Color.WHITE, color)
                } else {
                    intArrayOf(Color.WHITE, color, Color.BLACK)
                }
                binding.colorSeekBar.let {
                    it.setColorSeeds(colors)
                    it.setProgress(value.progress)
                    if (it.isLaidOut) {
                        it.setMaxProgress(it.getMaxProgress())
                    }
                }
            }
        }

    private val binding: ViewColorBarsBinding

    /**
     * Rebuilt from the controls on every read, so it reflects user edits; the state field is not
     * updated by those edits.
     */
    private val colorState: ColorState
        get() = ColorState(
                binding.colorPickerView.color,
                binding.colorPickerView.getProgress(),
                binding.colorSeekBar.getProgress()
        )

    init {
        orientation = LinearLayout.VERTICAL

        val inflater = LayoutInflater.from(context)
        binding = ViewColorBarsBinding.inflate(inflater, this, true)
        // Throws during inflation if no Activity is found; an Activity that is not a
        // LifecycleOwner gives the binding a null owner.
        val activity = findActivity(context) ?: throw IllegalStateException("no activity")
        binding.setLifecycleOwner(activity as? LifecycleOwner)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.colorBarsViewGroup)
        binding.setTitle(typedArray.getString(R.styleable.ColorBarsViewGroup_title))
        typedArray.recycle()

        val colorSeekBar = binding.colorSeekBar
        colorSeekBar.setOnColorChangeListener { _, _ ->
            listener?.onColorChanged(this, colorState)
        }

        // A new picker color always resets the bar to white, color, black, even for black, unlike
        // the two-stop case in the state setter.
        binding.colorPickerView.setOnColorChangeListener { _, color ->
            colorSeekBar.setColorSeeds(intArrayOf(Color.WHITE, color, Color.BLACK))
            listener?.onColorChanged(this, colorState)
        }
    }
}
