package easy.launcher.qrscanner.view

import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import com.google.android.material.timepicker.MaterialTimePicker
import easy.launcher.qrscanner.R
import java.util.Calendar

/** Puts the picked hour and minute on [calendar] (the picked day) and stores the result in [layout], whose field shows it. */
class TimePickerOkListener(
    private val calendar: Calendar,
    private val picker: MaterialTimePicker,
    private val layout: ContentDateLayout,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
        calendar.set(Calendar.MINUTE, picker.minute)
        layout.datetime.time = calendar.timeInMillis
        // The field shows the picked day and time.
        val context = layout.context
        layout.findViewById<EditText>(R.id.edit_text).setText(
            DateFormat.getDateFormat(context).format(layout.datetime) + " " + DateFormat.getTimeFormat(context).format(layout.datetime)
        )
    }
}
