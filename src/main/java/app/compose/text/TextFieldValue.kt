package app.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

/**
 * Represents the state of a text input.
 *
 * It supports text, selection information from the text input model and composition information.
 */
class TextFieldValue(
    val text: AnnotatedString,
    selection: TextRange,
    composition: TextRange?
) {
    val selection: TextRange
    val composition: TextRange?

    init {
        // If there's a bad selection, contract the values to fit. Don't error.
        val selectionStart = selection.start.coerceIn(0, text.text.length)
        val selectionEnd = selection.end.coerceIn(0, text.text.length)
        // An in-range selection is kept as the same object; otherwise both ends are clamped. With
        // text length 5, selection (2, 9) becomes (2, 5).
        this.selection = if (
            selectionStart != selection.start || selectionEnd != selection.end
        ) {
            TextRange(selectionStart, selectionEnd)
        } else {
            selection
        }

        // A bad composition range is contracted to fit in the same way.
        this.composition = composition?.let {
            val compositionSelectionStart = it.start.coerceIn(0, text.text.length)
            val compositionSelectionEnd = it.end.coerceIn(0, text.text.length)
            if (
                compositionSelectionStart != it.start || compositionSelectionEnd != it.end
            ) {
                TextRange(
                    start = compositionSelectionStart,
                    end = compositionSelectionEnd
                )
            } else {
                it
            }
        }
    }

    /**
     * Two values are equal only when text, selection and composition all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        return selection == other.selection &&
            composition == other.composition &&
            text == other.text
    }

    /**
     * The hash uses the same three fields as equals, so equal values hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='$text', selection=$selection, " +
            "composition=$composition)"
    }
}
