/*
 * Packs up to three captured objects and an integer case selector into one object that can be
 * handed to several unrelated callback interfaces. Each callback method casts the captured objects
 * to the types its target expects and forwards them, together with the callback's own argument, to
 * a single static or library method. Methods a, b and then branch on caseId, while execute,
 * invoke, onPageFinished and onSuccess ignore it and always make the same call.
 */
package app.tasks;

import com.google.common.util.concurrent.ListenableFuture;

import T1.M_2;

import Wa.D_2;
import Wa.E_2;
import Wa.i0_2;
import Wa.j0_2;

import android.app.Activity;

import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l;
import androidx.work.DirectExecutor;

import bb.c_2;

import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.m_2;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.IInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;
import com.facebook.bolts.f_2;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.firestore.core.e_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import l2.p_2;
import l2.q_2;

import m9.j_2;

import o9.i_2;

import w9.n_2;
import kotlin.jvm.functions.Function0;

/* Callback for several listener interfaces; caseId picks the captured call to make. */
public final class CallbackAdapter
        implements SynchronizationGuard.CriticalSection, k2_2.a_2, IWebViewClientStateListener, ListenerSet.Event, Continuation, OnSuccessListener, l {
    /**
     * Selects the branch inside a, b and then; a value matched by no case falls to that method's
     * default branch, so one value can lead to different calls in different methods.
     */
    public final int caseId;
    /**
     * The captured objects are stored untyped and cast only inside each branch, so a caseId that
     * does not match what was captured fails with a ClassCastException when the callback fires,
     * not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackAdapter(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes caseId to 10, the first branch of b; block is cast to i_2 here, so a block of another
     * type fails at construction, while b later casts third back to n_2.
     */
    public CallbackAdapter(j_2 context, D_2 start, n_2 block) {
        this.caseId = 10;
        this.first = context;
        this.second = start;
        this.third = (i_2) block;
    }

    @Override
    public void a(d2_2 source, j2_2 target) {
        // Case 2 forwards to com.applovin.impl.l.c; every other caseId goes to m_2.a, which
        // expects second to be a List.
        switch (this.caseId) {
            case 2:
                com.applovin.impl.l.c((com.applovin.impl.l) this.first, (com.applovin.impl.sdk.j_2) this.second, (com.applovin.impl.j_2) this.third, source, target);
                return;
            default:
                m_2.a((m_2) this.first, (List) this.second, (com.applovin.impl.sdk.j_2) this.third, source, target);
                return;
        }
    }

    @Override
    public Object b(k_2 completer) {
        // Both branches register a listener on the completer's future before starting the work,
        // and DirectExecutor runs that listener on whichever thread finishes the future.
        switch (this.caseId) {
            case 10:
                j_2 context = (j_2) this.first;
                i0_2 key = i0_2.a;
                // The job is read from the context under the key i0_2.a and passed to f_2 together
                // with the constant 26.
                j0_2 job = (j0_2) context.get(key);
                f_2 jobListener = new f_2(job, 26);
                DirectExecutor executor = DirectExecutor.INSTANCE;
                ListenableFuture<?> future = completer.c;
                // The completer's future may be null; then no listener is attached, but the work
                // below still starts.
                if (future != null) {
                    future.addListener(jobListener, executor);
                }
                c_2 scope = E_2.c(context);
                // Returns whatever E_2.y produces for a scope built from the same context, the
                // start value, and a q_2 that holds both the block and the completer.
                return E_2.y(scope, null, (D_2) this.second, new q_2((n_2) this.third, completer, null), 1);
            default:
                // The flag starts false, and the same instance goes to both the listener and the
                // task given to first, so both see one shared value.
                AtomicBoolean flag = new AtomicBoolean(false);
                p_2 flagListener = new p_2(flag, 0);
                DirectExecutor listenerExecutor = DirectExecutor.INSTANCE;
                ListenableFuture<?> completerFuture = completer.c;
                if (completerFuture != null) {
                    completerFuture.addListener(flagListener, listenerExecutor);
                }
                ((M_2) this.first).execute(new e_2(flag, completer, (Function0<Object>) this.third, 13));
                // The value returned is the captured second object, not a result of the submitted
                // work.
                return (String) this.second;
        }
    }

    @Override
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
        return DefaultScheduler.a(defaultScheduler, (TransportContext) this.second, (EventInternal) this.third);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        AnalyticsCollector.x((AnalyticsListener.EventTime) this.first, (TrackGroupArray) this.second, (TrackSelectionArray) this.third, analyticsListener);
    }

    @Override
    public void onPageFinished() {
        BrazeInAppMessageManager.c((IInAppMessageViewWrapper) this.first, (BrazeInAppMessageManager) this.second, (Activity) this.third);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value must be a ConfigContainer; it is passed last, after the captured
        // handler, task and subscriber.
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.first, (Task) this.second, (RolloutsStateSubscriber) this.third, (ConfigContainer) obj);
    }

    @Override
    public Object then(Task task) {
        // Cases 6 and 7 are explicit, and any other caseId runs the ConfigRealtimeHttpClient
        // branch; in every branch the completed task is appended after the three captured objects.
        switch (this.caseId) {
            case 6:
                return CrashlyticsTasks.a((TaskCompletionSource) this.first, (AtomicBoolean) this.second, (CancellationTokenSource) this.third, task);
            case 7:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
            default:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.first, (Task) this.second, (Task) this.third, task);
        }
    }
}
