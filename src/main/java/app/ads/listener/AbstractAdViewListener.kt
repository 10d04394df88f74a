package app.ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener

/** Base for banner (ad view) listeners: full-screen callbacks plus expand/collapse, all no-ops. */
open class AbstractAdViewListener : AdDisplayListener(), MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
}
