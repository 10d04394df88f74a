package app.ads.reporting

import app.ads.mapper.AdInfoMapper
import app.analytics.TrackerHub
import com.applovin.mediation.MaxAd

object AdEventReporter {
    /** Tracks [name] with the base attributes plus the ad's own attributes, when there is an ad. */
    fun trackAdEvent(ad: MaxAd?, baseAttrs: Map<String, Any>, tracker: TrackerHub, name: String) {
        tracker.track(name, if (ad != null) baseAttrs + AdInfoMapper.toParams(ad) else baseAttrs)
    }
}
