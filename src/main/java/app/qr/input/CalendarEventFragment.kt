/*
 * Validates a calendar event form and turns it into a plain-text VEVENT record for a QR code.
 * buildContent checks every field before it stops, so all errors show at once, then formats both
 * times in UTC and appends one property per line.
 */
package app.qr.input

import databinding.FragmentCalendarEventBinding
import java.util.Date
import java.util.TimeZone
import util.CalendarDates

class CalendarEventFragment : ViewBindingFragment<FragmentCalendarEventBinding>() {
    override val binding by lazy { FragmentCalendarEventBinding.inflate(layoutInflater) }

    override fun buildContent(): String? {
        var hasError = false

        // Compared with the current time when buildContent runs, so a start that was valid when
        // picked can fail later.
        if (binding.startDate.datetime.before(Date())) {
            binding.startDate.error = "Start date must be in the future"
            hasError = true
        } else {
            binding.startDate.error = null
        }

        // An end equal to the start passes, since before is strict.
        if (binding.endDate.datetime.before(binding.startDate.datetime)) {
            binding.endDate.error = "End date must be after start date"
            hasError = true
        } else {
            binding.endDate.error = null
        }

        if (binding.organizer.text.isNullOrBlank()) {
            binding.organizer.error = "Organizer is required"
            hasError = true
        } else {
            binding.organizer.error = null
        }

        if (binding.location.text.isNullOrBlank()) {
            binding.location.error = "Location is required"
            hasError = true
        } else {
            binding.location.error = null
        }

        if (binding.summary.text.isNullOrBlank()) {
            binding.summary.error = "Summary is required"
            hasError = true
        } else {
            binding.summary.error = null
        }

        if (hasError) return null

        // Both times use the same UTC zone, so DTSTART and DTEND can be compared whatever the
        // device's zone is.
        val tz = TimeZone.getTimeZone("UTC")
        val start = CalendarDates.formatDate(binding.startDate.datetime, tz)
        val end = CalendarDates.formatDate(binding.endDate.datetime, tz)
        val organizer = binding.organizer.text.toString()
        val location = binding.location.text.toString()
        val summary = binding.summary.text.toString()

        // Values are appended as typed, with no escaping. Lines end in \n, and END:VEVENT has no
        // trailing newline.
        return buildString {
            append("BEGIN:VEVENT\n")
            append("DTSTART:$start\n")
            append("DTEND:$end\n")
            append("ORGANIZER:$organizer\n")
            append("LOCATION:$location\n")
            append("SUMMARY:$summary\n")
            append("END:VEVENT")
        }
    }
}
