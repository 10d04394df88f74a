package app.ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener

/** Base for app-open ad listeners: full-screen callbacks plus expired-ad reloads, all no-ops. */
open class AppOpenAdListener : AdDisplayListener(), MaxAdExpirationListener {
    override fun onExpiredAdReloaded(expiredAd: MaxAd, newAd: MaxAd) {}
}
