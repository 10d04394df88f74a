package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CalendarDates {
    /** An iCalendar date-time stamp, e.g. 20250131T093000Z for UTC. */
    fun formatDate(date: Date, timeZone: TimeZone): String =
        SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { this.timeZone = timeZone }.format(date)
}
