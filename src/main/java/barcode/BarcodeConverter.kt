package barcode

/** The barcode table's type converters; the barcode insert writes the type by its name itself. */
class BarcodeConverter
