package failure

import com.applovin.mediation.MaxError

/** An app-open ad that failed to load, reported as an error. */
class AppOpenLoadFailure(adUnitId: String, screenName: String, error: MaxError) :
    Exception("App open ad load failed: adUnitId=$adUnitId, screenName=$screenName, code=${error.code}, ${error.message}")
