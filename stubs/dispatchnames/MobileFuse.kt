// Stands in for the MobileFuse SDK (com.mobilefuse.sdk), not served here: only the shrinker's synthetic accessors
// that the merged lambdas (app.dispatch.LambdaDispatcher 18, app.bitmap.LambdaTask 5-8, app.bitmap.ProviderTask 9-12) call. Nothing builds these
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
        @JvmStatic fun c(ad: MobileFuseBannerAd): Any? = Unit
    }
}

class MobileFuseInterstitialAd {
    companion object {
        @JvmStatic fun a(ad: MobileFuseInterstitialAd, placement: String?): Any? = Unit
        @JvmStatic fun d(ad: MobileFuseInterstitialAd): Any? = Unit
    }
}

class MobileFuseOmniAd {
    companion object {
        @JvmStatic fun a(ad: MobileFuseOmniAd, placement: String?): Any? = Unit
        @JvmStatic fun f(ad: MobileFuseOmniAd): Any? = Unit
    }
}

class MobileFuseRewardedAd {
    companion object {
        @JvmStatic fun d(ad: MobileFuseRewardedAd, placement: String?): Any? = Unit
        @JvmStatic fun b(ad: MobileFuseRewardedAd): Any? = Unit
    }
}
