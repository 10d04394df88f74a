package image

import app.barcode.BarcodeParser

object AspectRatios {
    /** Width to height of the code image: square for 2-D codes, wider for PDF417 and the 1-D formats. */
    fun aspectRatio(parser: BarcodeParser): Int = when (parser.formatName) {
        "QR_CODE", "DATA_MATRIX", "AZTEC", "MAXICODE" -> 1
        "PDF_417" -> 3
        else -> 2
    }
}
