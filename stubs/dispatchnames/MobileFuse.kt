// Stands in for the MobileFuse SDK (com.mobilefuse.sdk), not served here: only the shrinker's synthetic accessors
// that the merged lambdas (app.dispatch.LambdaDispatcher 18, app.bitmap.LambdaTask 5-8) call. Nothing builds these
// ads in this app, so each accessor only hands back Unit.
package com.mobilefuse.sdk

import com.mobilefuse.sdk.exception.Either

class MobileFuseImpl {
    companion object {
        @JvmStatic fun a(impl: MobileFuseImpl, either: Either<*, *>?): Any? = Unit
    }
}

class MobileFuseBannerAd {
    companion object {
        @JvmStatic fun d(ad: MobileFuseBannerAd, placement: String?): Any? = Unit
    }
}

class MobileFuseInterstitialAd {
    companion object {
        @JvmStatic fun a(ad: MobileFuseInterstitialAd, placement: String?): Any? = Unit
    }
}

class MobileFuseOmniAd {
    companion object {
        @JvmStatic fun a(ad: MobileFuseOmniAd, placement: String?): Any? = Unit
    }
}

class MobileFuseRewardedAd {
    companion object {
        @JvmStatic fun d(ad: MobileFuseRewardedAd, placement: String?): Any? = Unit
    }
}
