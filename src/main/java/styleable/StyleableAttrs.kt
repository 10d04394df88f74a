package styleable

import easy.launcher.qrscanner.R

/** The attribute sets the content views read from their layout tags. */
object StyleableAttrs {
    val contentInputLayout: IntArray get() = R.styleable.ContentInputLayout
    val contentDateLayout: IntArray get() = R.styleable.ContentDateLayout
    val contentSpinnerLayout: IntArray get() = R.styleable.ContentSpinnerLayout
    val contentTextLayout: IntArray get() = R.styleable.ContentTextLayout
    val contentButtonLayout: IntArray get() = R.styleable.ContentButtonLayout
    val colorBarsViewGroup: IntArray get() = R.styleable.ColorBarsViewGroup
}
