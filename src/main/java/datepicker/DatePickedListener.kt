/*
 * Forwards the date picker's confirmed selection to a callback held as Any; it must be a
 * one-argument function, or the cast fails at click time.
 */
package datepicker

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the picked date to [onPicked]. */
class DatePickedListener(private val onPicked: Any) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onPositiveButtonClick(selection: Any?) {
        (onPicked as (Any?) -> Any?).invoke(selection)
    }
}
