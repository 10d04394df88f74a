package app.scanner.ui

import app.barcode.BarcodeType

/** One titled section of the create list: the barcode types under [key]. */
class ItemGroup(val key: String, val items: List<Item>) {
    class Item(val type: BarcodeType)
}
