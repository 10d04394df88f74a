package app.barcode

/** Gives the view models the barcode table. */
class BarcodeRepository(val barcodeDao: BarcodeDao)
