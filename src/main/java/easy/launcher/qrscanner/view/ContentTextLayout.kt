/*
 * A read-only labelled text display: the label and line count come from XML, and plain getter and
 * setter methods swap the label and body text at runtime. Unlike ContentInputLayout, no input type
 * or length limit is applied.
 */
package easy.launcher.qrscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs

class ContentTextLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val label: TextView
    private val text: TextView

    init {
        orientation = LinearLayout.VERTICAL

        View.inflate(context, R.layout.view_content_text, this)
        label = findViewById(R.id.label)
        text = findViewById(R.id.edit_text)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.contentTextLayout)
        label.text = typedArray.getString(R.styleable.ContentTextLayout_label)
        if (typedArray.hasValue(R.styleable.ContentTextLayout_android_lines)) {
            // The 0 default is never used because hasValue was checked; a value of 1 centres the
            // text vertically and any other count aligns it to the top.
            val lines = typedArray.getInt(R.styleable.ContentTextLayout_android_lines, 0)
            text.setLines(lines)

            text.gravity = when (lines) {
                1 -> Gravity.CENTER_VERTICAL or Gravity.START
                else -> Gravity.TOP or Gravity.START
            }
        }

        typedArray.recycle()
    }

    /**
     * Plain functions rather than a property, so Kotlin callers use getText() and setText()
     * directly.
     */
    fun getText(): String = text.text.toString()

    fun setText(value: String) {
        text.text = value
    }

    fun getLabel(): String = label.text.toString()

    fun setLabel(value: String) {
        label.text = value
    }
}
