/*
 * Adapts AppLovin load and display events to one of two callers, chosen by constructor: a load
 * caller waiting on a Continuation<Double>, or a show caller waiting on a dismiss callback. Each
 * event checks which kind callback holds and otherwise falls back to the base listener.
 */
package app.ads.welcome

import app.ads.listener.AppOpenAdListener as AdListenerBase
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Used while loading (resumes the continuation) and while showing
 * (invokes the dismiss callback and destroys the ad).
 */
class AppLovinAdListener : AdListenerBase {

    /**
     * Holds a Continuation<Double> from the load constructor or a () -> Unit from the show
     * constructor; the handlers tell them apart with safe casts.
     */
    private val callback: Any
    private val provider: AppLovinAppOpenProvider

    constructor(onDismiss: () -> Unit, provider: AppLovinAppOpenProvider) {
        callback = onDismiss
        this.provider = provider
    }

    constructor(provider: AppLovinAppOpenProvider, callback: Continuation<Double>) {
        this.provider = provider
        this.callback = callback
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        // The type argument is erased, so this cast only checks that the object is a Continuation.
        val listener = callback as? Continuation<Double>
        if (listener != null) {
            // Store ad instance in provider
            provider.maxAd = maxAd
            listener.resume(maxAd.revenue)
        } else {
            super.onAdLoaded(maxAd)
        }
    }

    override fun onAdLoadFailed(
        adUnit: String,
        maxError: MaxError
    ) {
        val listener = callback as? Continuation<Double>
        if (listener != null) {
            // The awaiting coroutine receives the SDK message wrapped in a RuntimeException.
            listener.resumeWithException(RuntimeException(maxError.message))
        } else {
            super.onAdLoadFailed(adUnit, maxError)
        }
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        val onDismiss = callback as? (() -> Unit)
        if (onDismiss != null) {
            // The caller is released first, then the provider unregisters listeners and destroys
            // the SDK ad.
            onDismiss.invoke()
            provider.destroy()
        } else {
            super.onAdDisplayFailed(maxAd, maxError)
        }
    }

    override fun onAdHidden(maxAd: MaxAd) {
        val onDismiss = callback as? (() -> Unit)
        if (onDismiss != null) {
            onDismiss.invoke()
            provider.destroy()
        } else {
            super.onAdHidden(maxAd)
        }
    }
}
