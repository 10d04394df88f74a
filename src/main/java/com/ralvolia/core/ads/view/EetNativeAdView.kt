/*
 * A FrameLayout that reads an ad size, an ad unit id, an auto-load flag and a screen name from its
 * XML attributes, then requests native ads through AppLovin MAX. loadAd checks connectivity, SDK
 * initialization and that both the unit id and the screen name are set. It then creates a
 * MaxNativeAdLoader once, reuses it for later loads, and sends its callbacks and revenue to a
 * NativeAdTracker bound to this view. The hosting activity's ON_DESTROY, or a direct destroyAd
 * call, releases the ad and the loader, so the next loadAd builds a new loader.
 */
package com.ralvolia.core.ads.view

import app.ads.listener.AdEventListener
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.ralvolia.core.ads.R
import extensions.toPx
import logging.AppLog
import ads.nativeview.NativeAdTracker
import nativeads.NativeAdSize
import network.isNetworkConnected

class EetNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), LifecycleEventObserver {
    /**
     * Created lazily by loadAd and reset to null by destroyAd, which makes the next loadAd build a
     * fresh loader.
     */
    var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * destroyAd clears this only when a loader is still present to destroy it.
     */
    var loadedAd: MaxAd? = null

    val adUnitId: String?
    var adSize: NativeAdSize = NativeAdSize.BANNER_50
    private val autoLoad: Boolean
    val screenName: String?

    private val adEventListener = NativeAdTracker(this)
    var adListener: AdEventListener? = null

    companion object {
        @JvmStatic
        fun findActivity(context: Context): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }

        // Gives code outside the class access to the view's base attributes.
        @JvmStatic
        fun baseAttributesOf(view: EetNativeAdView): Map<String, Any> = view.getBaseAttrs()
    }

    init {
        AppLog.logger.log("init - $this")

        // The attributes below are read by index, so the order of the styleable's entries matters.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.eet_native_ad)

        val size = typedArray.getInt(0, -1)
        // The value is treated as an ordinal: 1 selects entries[1], while the default -1 or any
        // out-of-range value keeps BANNER_50.
        if (size in NativeAdSize.entries.indices) {
            adSize = NativeAdSize.entries[size]
        }
        adUnitId = typedArray.getString(1)
        autoLoad = typedArray.getBoolean(2, false)
        screenName = typedArray.getString(3)

        // The TypedArray must be recycled and cannot be read afterwards, so every read happens
        // before this line.
        typedArray.recycle()
    }

    /**
     * Null id or screen values become empty strings so that every map value stays non-null.
     */
    private fun getBaseAttrs(): Map<String, Any> = mapOf(
        "ad_size" to adSize.name,
        "ad_unit_id" to adUnitId.orEmpty(),
        "screen_name" to screenName.orEmpty()
    )

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLog.logger.log("onStateChanged: event = ${event.name}")
        if (event == Lifecycle.Event.ON_DESTROY) destroyAd()
    }

    fun destroyAd() {
        AppLog.logger.log("destroyAd: ad unit = $adUnitId, screen = $screenName")
        // The ad is released through the loader before the loader itself is destroyed, because the
        // next line nulls the loader.
        loadedAd?.let { ad -> nativeAdLoader?.destroy(ad)?.let { loadedAd = null } }
        nativeAdLoader?.let { it.destroy(); nativeAdLoader = null }
    }

    fun loadAd() {
        AppLog.logger.log("loadAd: ad unit = $adUnitId, screen = $screenName")

        // Without a network the call returns silently, without a log line.
        if (!isNetworkConnected(context)) return

        if (!AppLovinSdk.getInstance(getContext()).isInitialized) {
            AppLog.logger.log("loadAd: applovin sdk not initialized")
            return
        }

        if (adUnitId.isNullOrEmpty() || screenName.isNullOrEmpty()) {
            AppLog.logger.warn("loadAd: must provide both ad unit and screen")
            return
        }

        if (nativeAdLoader == null) {
            findActivity(getContext())?.let { activity ->
                (activity as? LifecycleOwner)?.run {
                    lifecycle.addObserver(this@EetNativeAdView)
                }
            }

            val loader = MaxNativeAdLoader(adUnitId, getContext())
            loader.setNativeAdListener(adEventListener)
            loader.setRevenueListener(adEventListener)
            loader.setPlacement(screenName)
            nativeAdLoader = loader
        }

        // The assertion holds because the branch above assigns the loader whenever it was null.
        nativeAdLoader!!.loadAd()
        adEventListener.onAdRequestStarted(adUnitId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoLoad) {
            // Layout previews run in edit mode, so no request is made there.
            if (!isInEditMode) {
                loadAd()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        AppLog.logger.log("onFinishInflate: ad unit = $adUnitId, screen = $screenName")

        // A minimum height set in the layout is kept; otherwise the size's height, converted to
        // pixels, is used, and a negative result is clamped to 0.
        if (minimumHeight == 0) {
            val height = adSize.height.toPx()

            if (height < 0) {
                minimumHeight = 0
            } else {
                minimumHeight = height
            }
        }
    }
}
