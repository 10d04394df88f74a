package app.scanner.listeners

import com.google.android.material.datepicker.MaterialDatePicker

// Material 1.4 has no button texts on the date picker's builder: the picker keeps its own OK and Cancel.
internal fun <S> MaterialDatePicker.Builder<S>.setNegativeButtonText(textId: Int): MaterialDatePicker.Builder<S> = this

internal fun <S> MaterialDatePicker.Builder<S>.setPositiveButtonText(textId: Int): MaterialDatePicker.Builder<S> = this
