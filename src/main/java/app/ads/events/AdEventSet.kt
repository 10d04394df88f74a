package app.ads.events

/** The event names a native ad listener reports under. */
class AdEventSet(
    val requested: String = "ad_native_requested",
    val loaded: String = "ad_native_loaded",
    val loadFailed: String = "ad_native_failed",
    val clicked: String = "ad_native_clicked",
    val impression: String = "ad_native_impression",
    val removed: String = "ad_native_removed",
)
