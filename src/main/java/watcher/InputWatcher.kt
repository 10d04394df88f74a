package watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a date field in the MM/dd/yyyy shape while it is typed: digits only, with the slashes put in.
 */
class InputWatcher(private val editText: EditText) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.take(8)
        val formatted = buildString {
            digits.forEachIndexed { i, c ->
                if (i == 2 || i == 4) append('/')
                append(c)
            }
        }
        if (formatted != s.toString()) {
            editing = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editing = false
        }
    }
}
