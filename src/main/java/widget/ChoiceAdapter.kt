/*
 * Shows each string in the platform's simple spinner row while the spinner is closed, and in the
 * platform's drop-down item row in the open list.
 */
package widget

import android.content.Context
import android.widget.ArrayAdapter

/** Spinner adapter over plain text choices. */
class ChoiceAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
