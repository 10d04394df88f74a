/*
 * Implements many single-method callback interfaces in one class, so each instance can be
 * registered with whichever library calls it. Each instance holds an integer kind and two untyped
 * slots, target and source. When a library invokes an interface method, the method switches on
 * kind where it has branches, casts target and source to the types that branch expects, and passes
 * them with the callback's own arguments to a static helper or inline code. The kind must match
 * the interface the instance is registered as. Otherwise a cast fails with ClassCastException only
 * when the callback fires.
 */
package app.callback

import A0.g0_2
import Wa.I_2
import Wa.r0_2
import android.graphics.Color
import android.view.View
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.fullscreen.BaseContentController
import com.rtugeek.android.colorseekbar.ColorSeekBar
import easy.launcher.qrscanner.util.ChooseOnMapActivity
import easy.launcher.qrscanner.view.ColorBarsViewGroup
import java.io.File
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import androidx.work.DirectExecutor
import l2.p_2
import widget.ColorState

// One callback object for many call sites; [kind] selects which body runs.
class DispatchAdapter(
    val kind: Int,
    val target: Any?,
    val source: Any?
) : l, OnUserEarnedRewardListener, OnApplyWindowInsetsListener, ViewIndexingTrigger.OnShakeListener,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<AnalyticsListener>,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    AdController.FullscreenAdBridge,
    GoogleMap.OnMapClickListener,
    FileDownloadTask.Callback, ColorPickListener {

    /**
     * Kinds 6 and 8 to 12 each expect a different source payload. Any other kind, for example 7,
     * falls to the else branch, which assumes source is AudioAttributes.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            6 -> {
                AnalyticsCollector.e(target as AnalyticsListener.EventTime, source as VideoSize, listener)
            }
            8 -> {
                AnalyticsCollector.Q(target as AnalyticsListener.EventTime, source as List<*>, listener)
            }
            9 -> {
                AnalyticsCollector.P(target as AnalyticsListener.EventTime, source as Metadata, listener)
            }
            10 -> {
                AnalyticsCollector.z(
                    target as AnalyticsListener.EventTime,
                    source as Player.Commands,
                    listener
                )
            }
            11 -> {
                AnalyticsCollector.U(
                    target as AnalyticsListener.EventTime,
                    source as PlaybackParameters,
                    listener
                )
            }
            12 -> {
                AnalyticsCollector.N(
                    target as AnalyticsListener.EventTime,
                    source as PlaybackException,
                    listener
                )
            }
            else -> {
                AnalyticsCollector.G(
                    target as AnalyticsListener.EventTime,
                    source as AudioAttributes,
                    listener
                )
            }
        }
    }

    /**
     * Kind 14 pairs a source Task with the finished task. Every other kind treats source as a
     * Transaction instead.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            14 -> {
                TransactionRunner.c(
                    target as TransactionRunner,
                    source as Task<*>,
                    task
                )
            }
            else -> {
                TransactionRunner.a(
                    target as TransactionRunner,
                    source as Transaction,
                    task
                )
            }
        }
    }

    /**
     * Fixes kind at 24, which is not 0, so b takes its else branch. That branch casts target to
     * Executor and source to the block's function type.
     */
    constructor(executor: Executor, block: () -> Any?) : this(24, executor, block)

    /**
     * Ignores kind. Target must be an AnalyticsCollector and source a Player.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        AnalyticsCollector.l(target as AnalyticsCollector, source as Player, listener, flags)
    }

    /**
     * Ignores kind. Target must be a ModelManager.TaskHandler and source a Model.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(target as ModelManager.TaskHandler, source as Model, file)
    }

    /**
     * Kind 22 drives a ColorBarsViewGroup. Every other kind recolours a ColorSeekBar.
     */
    override fun onColorPicked(color: Int) {
        when (kind) {
            22 -> {
                // A colour of -1 is skipped, so the group state stays as it was and no listener is
                // notified.
                if (color != -1) {
                    val binding = source as ColorBarsBinding
                    // Combines the picked colour with the current progress of both bars, so
                    // picking a colour keeps the existing shade settings.
                    val selected = ColorState(color, binding.colorBar.progress, binding.shadeBar.progress)
                    val group = target as ColorBarsViewGroup
                    // The state is assigned before notifying, so a listener that reads group.state
                    // sees the same value it is passed.
                    group.state = selected
                    val listener = group.listener
                    if (listener != null) {
                        listener.onColorChanged(group, selected)
                    }
                }
            }
            else -> {
                // Black needs no darker end stop; other colours fade from white through the colour to black.
                val seeds = if (color == Color.BLACK) intArrayOf(Color.WHITE, color) else intArrayOf(Color.WHITE, color, Color.BLACK)
                // For example, red gives three seeds (white, red, black), while black gives two
                // (white, black).
                val seekBar = target as ColorSeekBar
                seekBar.setColorSeeds(seeds)
                // Passes the bar's current maximum back in, but only once the bar has been laid
                // out. Before layout the call is skipped.
                if (seekBar.isLaidOut) {
                    seekBar.setMaxProgress(seekBar.getMaxProgress())
                }
            }
        }
    }

    /**
     * The return value goes back to the caller of b. Kind 0 returns source unchanged, and every
     * other kind returns Unit.
     */
    override fun b(completer: k_2): Any? {
        when (kind) {
            0 -> {
                val job: r0_2 = target as I_2
                // Registers g0_2, which is built from the completer and the job, through the job's
                // D method before returning.
                job.D(g0_2(8, completer, job))
                return source
            }
            else -> {
                // The same flag instance goes to both p_2 and e_2, so the cancellation listener
                // and the submitted work share one flag.
                val cancelled = AtomicBoolean(false)
                val cancellationListener = p_2(cancelled, 1)
                val directExecutor = DirectExecutor.INSTANCE
                val cancellationFuture = completer.c
                // When completer.c is null, no cancellation listener is attached, but the work is
                // still submitted.
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancellationListener, directExecutor)
                }
                val work = com.google.firebase.firestore.core.e_2(cancelled, completer, source as () -> Any?)
                (target as Executor).execute(work)
                // Returns right after handing the work to the executor, without waiting for it to
                // run.
                return Unit
            }
        }
    }

    /**
     * Ignores kind. Source must be a String and target a FetchedAppSettings.
     */
    override fun onShake() {
        val fetchedAppSettings = target as FetchedAppSettings
        val str = source as String
        CodelessManager.b(fetchedAppSettings, str)
    }

    /**
     * Kind 4 expects an Iterable source. Every other kind expects a HashMap.
     */
    override fun execute(): Any? {
        return when (kind) {
            4 -> Uploader.e(target as Uploader, source as Iterable<*>)
            else -> Uploader.h(target as Uploader, source as HashMap<*, *>)
        }
    }

    /**
     * Kinds 16 and 17 go to ConfigFetchHandler with a Date or a HashMap. Every other kind goes to
     * ConfigRealtimeHttpClient with a source Task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            16 -> ConfigFetchHandler.c(target as ConfigFetchHandler, source as Date, task)
            17 -> ConfigFetchHandler.d(target as ConfigFetchHandler, source as HashMap<*, *>, task)
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, source as Task<*>, task)
        }
    }

    /**
     * The helper's result is returned as the insets for this view.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return DefaultInAppMessageViewWrapper.b(
            target as View,
            source as DefaultInAppMessageViewWrapper,
            view,
            insets
        )
    }

    /**
     * Ignores kind. Target is the controller and source its content listener.
     */
    override fun onAdClosed() {
        BaseContentController.a(
            target as BaseContentController,
            source as BaseContentController.ContentListener
        )
    }

    /**
     * The nullable cast lets source be null without failing.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        GoogleMediationAdapter.a(target as GoogleMediationAdapter, source as String?, item)
    }

    /**
     * Removes the previous marker first, so repeated clicks leave only the newest marker placed by
     * this callback. If addMarker returns null, marker becomes null. The options menu is then
     * invalidated so it is rebuilt against the new marker.
     */
    override fun onMapClick(latLng: LatLng) {
        (target as ChooseOnMapActivity).marker?.remove()
        (target as ChooseOnMapActivity).marker = (source as GoogleMap).addMarker(
            MarkerOptions().position(
                latLng
            )
        )
        (target as ChooseOnMapActivity).invalidateOptionsMenu()
    }
}
