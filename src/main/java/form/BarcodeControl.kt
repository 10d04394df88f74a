package form

/** The create screen's form page: builds the text to encode. */
typealias BarcodeControl = app.qr.input.ViewBindingFragment<*>
