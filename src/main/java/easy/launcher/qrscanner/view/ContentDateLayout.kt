package easy.launcher.qrscanner.view

import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs
import java.util.Calendar
import java.util.Date

/**
 * A labelled field whose date is picked from a dialog rather than typed.
 */
class ContentDateLayout(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs) {
    private val editText: EditText

    init {
        orientation = LinearLayout.VERTICAL

        View.inflate(context, R.layout.view_content_date, this)
        val title = findViewById<TextView>(R.id.label)
        editText = findViewById(R.id.edit_text)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.contentDateLayout)
        title.text = typedArray.getString(0)
        editText.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The dialog opens on the current value, which starts as the construction time.
            calendar.time = datetime
            DatePickerDialog(
                    context,
                    { _, year, month, dayOfMonth ->
                        calendar.set(year, month, dayOfMonth)
                        datetime = calendar.time
                        // The field stays empty until the first pick, even though datetime already
                        // holds a value.
                        editText.setText(DateFormat.getDateFormat(context).format(datetime))
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        typedArray.recycle()
    }

    var datetime: Date = Date()
        /**
         * Only the dialog changes the value.
         */
        private set

    var error: String? = null
        set(value) {
            editText.error = value
            field = value
        }
}
