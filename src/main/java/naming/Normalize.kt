package naming

/** A class-style name as an analytics value: "ScannerMain" -> "scanner_main", "QRCode" -> "qr_code". */
fun String.normalize(): String =
    replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
        .replace(Regex("([A-Z]+)([A-Z][a-z])"), "$1_$2")
        .replace(Regex("[^A-Za-z0-9]+"), "_")
        .trim('_')
        .lowercase()
