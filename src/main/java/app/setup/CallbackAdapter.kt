/*
 * Adapts one class to many listener and callback interfaces: each instance holds a target object
 * and a kind code, and each override casts the target to the type that interface needs and
 * forwards the call. Some overrides branch on kind, and the rest ignore it. The creator must pair
 * kind and target to match, because a mismatch only shows up as a ClassCastException when the
 * callback fires. initAdjust, for instance, passes its attribution ProducerScope with kind 0, so
 * attribution updates reach that channel while initAdjust stays suspended in awaitClose.
 */
package app.setup

import androidx.core.view.accessibility.AccessibilityViewCommand

import android.app.Activity
import android.graphics.Canvas
import android.net.Uri
import android.view.Display
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.children

import app.ads.welcome.AdMobAppOpenProvider
import app.ads.startup.ConsentFormListener
import app.analytics.Analytics
import app.bitmap.ProviderTask

import kotlinx.coroutines.channels.ProducerScope

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.applovin.impl.sdk.ad.e_2
import com.applovin.impl.y4_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.braze.Braze
import com.braze.IBrazeEndpointProvider
import com.braze.location.GooglePlayLocationUtils
import com.braze.managers.IBrazeGeofenceLocationUpdateListener
import com.ralvolia.core.ads.activity.AppOpenAdActivity
import com.ralvolia.core.iap.ui.PremiumActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.canvas.NavigationViewCanvas as NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import conditions.ShowingCondition

import easy.launcher.qrscanner.StoragePermissionTarget
import easy.launcher.qrscanner.context

import functions.ProcessCallback

import handles.Releasable


import logging.AppLog
import logging.Logger

import messages.UserMessages

import app.databinding.ScannerMainBinding

import observers.ListHolder


/**
 * One callback object for many listener types; [kind] selects the behaviour
 * and [target] is the object the callback forwards to.
 */
internal class CallbackAdapter(
    val target: Any,
    val kind: Int,
) :
    OnAttributionChangedListener,
    Releasable,
    OnPaidEventListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    AppLovinSdk.SdkInitializationListener,
    NavigationBarView.OnItemSelectedListener,
    ActivityResultCallback<Any?>,
    ShowingCondition,
    com.applovin.impl.sdk.c_2.b_2,
    IBrazeEndpointProvider,
    OnFailureListener,
    LoginClient.OnCompletedListener,
    SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    ProcessCallback,
    OutputBuffer.Owner<OutputBuffer>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?> {

    /**
     * Fixes kind at 5 for a two-argument function target. No kind switch below tests 5, so such an
     * instance takes the else branch of each switch.
     */
    constructor(function: Function2<*, *, *>) : this(target = function, kind = 5)

    /** Updates the shared entry list with [target] while holding its lock. */
    override fun release() {
        val observer = target
        // The read of entries and the reassignment both run under the shared lock, so two
        // concurrent releases cannot each read the old entries and lose one another's addition.
        synchronized(ListHolder.lock) {
            ListHolder.entries = ListHolder.entries + observer
        }
    }

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        // A null attribution is dropped. trySend does not suspend, and its result is ignored, so
        // an update offered after the channel has closed is lost without an error.
        attribution?.let { (target as ProducerScope<AdjustAttribution>).trySend(it) }
    }

    override fun onActivityResult(o: Any?) {
        // Kind 7 expects a non-null Boolean permission result and, as target, the screen that asked (a StoragePermissionTarget).
        // Any other kind treats the pair as a PremiumActivity result.
        when (kind) {
            7 -> {
                val granted = o as Boolean
                val activity = target as StoragePermissionTarget
                if (granted) {
                    activity.onPermissionGranted()
                } else {
                    // On denial nothing else runs; only a message is shown, using the requesting
                    // screen's context.
                    UserMessages.show(activity.context, 2132017894)
                }
            }
            else -> {
                // Both casts run unchecked, so this branch needs a PremiumActivity target and an
                // ActivityResult argument.
                PremiumActivity.handleActivityResult(target as PremiumActivity, o as ActivityResult)
            }
        }
    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            // Kind 8 forwards to the AppLovin helper with the target and argument. Every other
            // kind treats the target as a FragmentedMp4Extractor and returns the track it
            // modifies.
            8 -> com.applovin.impl.sdk.ad.b_2.a(target as e_2, o as y4_2)
            else -> (target as FragmentedMp4Extractor).modifyTrack(o as Track)
        }
    }

    override fun execute(): Any? {
        // Runs as the body of a synchronization guard's critical section. Kinds 14, 15 and 16
        // select the event-store cleanup, the metrics load or the uploader step, and any other
        // kind runs the work initializer.
        return when (kind) {
            14 -> (target as EventStore).cleanUp()
            15 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            16 -> Uploader.c(target as Uploader)
            else -> {
                WorkInitializer.a(target as WorkInitializer)
            }
        }
    }

    override fun getApiEndpoint(uri: Uri): Uri {
        // For this interface the target is a String, and it is handed to Braze together with the
        // requested uri to build the endpoint.
        return Braze.Companion.b(target as String, uri)
    }

    override fun handle(provider: Provider<Any>) {
        // Kind 26 hands the provider to the native-component proxy. Any other kind treats the
        // target as a remote-config listener.
        when (kind) {
            26 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.h(target as LoginFragment, result)
    }

    override fun onConsentInfoUpdateSuccess() {
        val logger: Logger = AppLog.logger
        logger.log("requestConsentInfoUpdate: consent info successfully updated")
        val activity: Activity = target as Activity
        // The consent form is only loaded when the activity is the task root and not finishing, so
        // a screen that is closing or sits above another in the task never gets the form attached
        // to it.
        if (activity.isTaskRoot && !activity.isFinishing) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(activity))
        } else {
            logger.log("requestConsentInfoUpdate: activity is not task root or is finishing")
        }
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        // The configuration argument is not read. The ProviderTask target is invoked as soon as
        // the AppLovin SDK reports it is ready.
        AppLog.logger.log("initializeAppLovinSdk: init complete")
        (target as ProviderTask).invoke()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val holder = target as ScannerMainBinding
        val menu = holder.navigationBar.menu
        // Position of the selected item in the menu, -1 if it is not there.
        var index = 0
        // Walks the navigation menu's items in order and counts up until the selected item
        // matches. If no item matches, index ends as -1 and is passed to the pager as it is.
        val iterator = menu.children.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val menuItem = iterator.next()
            // Guards the counter against wrapping past Int.MAX_VALUE, which would make it
            // negative.
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            if (item == menuItem) {
                break
            }
            index++
        }
        // The pager page is assumed to share the menu item's position, so with the second item
        // selected the pager moves to page 1, with a smooth scroll.
        holder.pager.setCurrentItem(index, true)
        return true
    }

    override fun onPaidEvent(adValue: AdValue) {
        val provider = target as AdMobAppOpenProvider
        // AdValue reports revenue in micros, so dividing by 1E06 gives whole currency units, for
        // example 1500000 micros becomes 1.5.
        provider.revenueParams.put("value", adValue.valueMicros / 1E06)
        provider.revenueParams.put("currency", adValue.currencyCode)
        val tracker = Analytics.analytics
        val baseParams = provider.baseParams
        // The revenue values are written into the provider's own params first, and both events
        // then log the base params combined with those revenue params.
        tracker.logEvent("ad_app_open_impression", baseParams + provider.revenueParams)
        tracker.logEvent("ad_impression", baseParams + provider.revenueParams)
    }

    override fun isShowing(): Boolean {
        // The ad may only show when the AppOpenAdActivity target allows a launch.
        return (target as AppOpenAdActivity).launchAllowed
    }

    override fun onFailure(exception: Exception) {
        GooglePlayLocationUtils.a(target as IBrazeGeofenceLocationUpdateListener, exception)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 24 draws through the MaskableFrameLayout target, and any other kind draws
            // through the navigation view target.
            24 -> { MaskableFrameLayout.b(target as MaskableFrameLayout, canvas) }
            else -> { NavigationView.a(target as NavigationView, canvas) }
        }
    }

    override fun releaseOutputBuffer(buffer: OutputBuffer) {
        val subtitleBuffer = buffer as SubtitleOutputBuffer
        (target as SimpleSubtitleDecoder).releaseOutputBuffer(subtitleBuffer)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 28 passes the finished task to the session reporting coordinator. Any other kind
        // expects a CountDownLatch target and passes both the latch and the task to the
        // Crashlytics utility.
        return when (kind) {
            28 -> {
                SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }
            else -> {
                Utils.a(target as java.util.concurrent.CountDownLatch, task)
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // The seeker searches by sample number, so the FLAC metadata target turns each timestamp
        // in microseconds into the matching sample index.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)
    }
}
