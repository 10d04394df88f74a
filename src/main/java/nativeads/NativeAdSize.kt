package nativeads

/** Native ad slot sizes, in the order of the `adSize` XML enum; [height] is in dp. */
enum class NativeAdSize(val height: Int) {
    BANNER_50(50),
    MEDIUM_150(150),
    LARGE_300(300),
}
