/*
 * A labelled date field: the label comes from XML, and a tap on the EditText is handed to
 * DispatchingClickListener with code 12 and this layout. error both stores its message and shows
 * it on the EditText. datetime starts at the construction time and can only be changed inside this
 * class.
 */
package easy.launcher.qrscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.scanner.listeners.DispatchingClickListener
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs
import java.util.Date

class ContentDateLayout(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs) {
    private val editText: EditText

    init {
        orientation = LinearLayout.VERTICAL

        View.inflate(context, R.layout.view_content_date, this)
        val title = findViewById<TextView>(R.id.label)
        editText = findViewById(R.id.edit_text)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.contentDateLayout)
        title.text = typedArray.getString(R.styleable.ContentDateLayout_label)
        // A tap picks a day, then a time of day (DispatchingClickListener's date picker, MultiActionLambda 10).
        editText.setOnClickListener(DispatchingClickListener(12, this, context))
        typedArray.recycle()
    }

    var datetime: Date = Date()
        private set

    /**
     * Assigning null clears the EditText's error indicator, following the standard setError
     * behaviour.
     */
    var error: String? = null
        set(value) {
            editText.error = value
            field = value
        }
}
