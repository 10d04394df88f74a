package app.ads.errors

import com.google.android.gms.ads.LoadAdError

/** A rewarded ad that failed to load, reported as an error. */
class AdLoadException(adUnitId: String, screenName: String, error: LoadAdError) :
    Exception("Ad load failed: adUnitId=$adUnitId, screenName=$screenName, code=${error.code}, ${error.message}")
