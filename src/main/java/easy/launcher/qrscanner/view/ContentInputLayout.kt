/*
 * A labelled text field set up from XML attributes; its properties read and write straight through
 * to the label and EditText, so no separate state is kept. inputType, lines and maxLength are
 * applied only when present in XML, and otherwise the inflated layout's defaults stand.
 */
package easy.launcher.qrscanner.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs
import watcher.InputWatcher

class ContentInputLayout(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs) {
    private val labelView: TextView
    private val editText: EditText

    init {
        orientation = LinearLayout.VERTICAL

        View.inflate(context, R.layout.view_content_input, this)
        labelView = findViewById(R.id.label)
        editText = findViewById(R.id.edit_text)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.contentInputLayout)

        labelView.text = typedArray.getString(R.styleable.ContentInputLayout_label)

        // The InputWatcher is attached only here, at construction; changing inputType later
        // through the property neither adds nor removes it.
        if (typedArray.hasValue(R.styleable.ContentInputLayout_android_inputType)) {
            editText.inputType = typedArray.getInt(R.styleable.ContentInputLayout_android_inputType, 0)
            // Checks the class bit: for example, date input 0x14 and 4 gives 4 and matches, while
            // plain text 0x1 and 4 gives 0 and does not.
            if ((editText.inputType and InputType.TYPE_CLASS_DATETIME) == InputType.TYPE_CLASS_DATETIME) {
                editText.addTextChangedListener(InputWatcher(editText))
            }
        }

        if (typedArray.hasValue(R.styleable.ContentInputLayout_android_lines)) {
            val lines = typedArray.getInt(R.styleable.ContentInputLayout_android_lines, 1)
            editText.setLines(lines)

            // A single line is centred vertically; any other count, including 0, aligns the text
            // to the top.
            editText.gravity = when (lines) {
                1 -> Gravity.CENTER_VERTICAL or Gravity.START
                else -> Gravity.TOP or Gravity.START
            }
        }

        if (typedArray.hasValue(R.styleable.ContentInputLayout_android_maxLength)) {
            val maxLength = typedArray.getInt(R.styleable.ContentInputLayout_android_maxLength, Int.MAX_VALUE)
            // Replaces any input filters set by the layout with this one length limit; the
            // Int.MAX_VALUE default is never reached because hasValue was checked first.
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        typedArray.recycle()
    }

    var hint: String
        get() = editText.hint.toString()
        set(value) {
            editText.hint = value
        }

    var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var label: String
        get() = labelView.text.toString()
        set(value) {
            labelView.text = value
        }

    /**
     * Returns null when no error is shown; the getter converts the EditText's CharSequence error
     * to String.
     */
    var error: String?
        get() = editText.error?.toString()
        set(value) {
            editText.error = value
        }
}
