/*
 * A labelled spinner whose entries come from a string-array resource named in XML. The entries are
 * shown through ChoiceAdapter with the first one selected. getSelection returns the selected
 * item's text, and error stores its message and sets it on a child looked up by id on each
 * assignment.
 */
package easy.launcher.qrscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs
import widget.ChoiceAdapter

class ContentSpinnerLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val spinner: Spinner

    init {
        orientation = LinearLayout.VERTICAL

        View.inflate(context, R.layout.view_content_spinner, this)
        val label = findViewById<TextView>(R.id.label)
        spinner = findViewById(R.id.spinner)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.contentSpinnerLayout)
        label.text = typedArray.getString(R.styleable.ContentSpinnerLayout_label)
        if (typedArray.hasValue(R.styleable.ContentSpinnerLayout_android_entries)) {
            // A resource id of 0 gives no array, so the spinner is left without an adapter.
            typedArray.getResourceId(R.styleable.ContentSpinnerLayout_android_entries, 0).let { resId ->
                if (resId != 0) {
                    val items = context.resources.getStringArray(resId).toList()
                    spinner.adapter = ChoiceAdapter(context, items)
                    // Selects the first entry so that a fresh layout reports a value without any
                    // user interaction.
                    spinner.setSelection(0)
                }
            }
        }

        typedArray.recycle()
    }

    fun getSelection() = spinner.selectedItem.toString()

    var error: String? = null
        set(value) {
            // The view is looked up by id on every assignment rather than kept in a field.
            findViewById<EditText>(R.id.edit_text).error = value
            field = value
        }
}
