/*
 * Runs one of nineteen numbered calls or a default branch, chosen by caseId, and passes four
 * captured objects cast to the types that call needs. Construction only stores the objects, and
 * nothing is called until run, so the task can be handed to anything that accepts a Runnable. Each
 * numbered case makes one static call and returns. The default branch instead loops over a list
 * before making its final call.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.b1_2;
import com.applovin.impl.f_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.d_2;
import com.applovin.impl.sdk.c_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.sdk.AppLovinAd;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import i9.i_2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import u2.h_2;

/* Runs one of several captured calls, chosen by caseId, with up to four captured arguments. */
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 18 pick a specific call; every other value, negative ones included, runs the
     * default branch.
     */
    public final int caseId;
    /**
     * Fields are typed Object and cast only in run, so a caseId that does not match the captured
     * types fails with a ClassCastException when the task runs, not when it is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * caseId comes last, and the four objects must be given in the order the chosen case casts
     * them, which is not always the order of the target's parameters.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so no case falls through into the next.
        switch (this.caseId) {
            case 0:
                DefaultScheduler.b((DefaultScheduler) this.first, (TransportContext) this.second, (TransportScheduleCallback) this.third, (EventInternal) this.fourth);
                return;
            case 1:
                b1_2.c((b1_2) this.first, (com.applovin.impl.adview.a_2) this.second, (Activity) this.third, (String) this.fourth);
                return;
            case 2:
                f_2.a((f_2) this.first, (f_2.b_2) this.second, (String) this.third, (String) this.fourth);
                return;
            case 3:
                // Argument order differs from field order here: third and fourth become the second
                // and third arguments, and the ViewGroup in second is passed last.
                h2_2.c((h2_2) this.first, (Context) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                return;
            case 4:
                l2_2.r((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            case 5:
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl) this.first, (Activity) this.second, (Context) this.third, (d_2.b_2) this.fourth);
                return;
            case 6:
                MaxFullscreenAdImpl.c((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                return;
            case 7:
                c_2.b((c_2) this.first, (File) this.second, (c_2.c_3) this.third, (c_2.a_2) this.fourth);
                return;
            case 8:
                ImageViewUtils.c((j_2) this.first, (String) this.second, (ImageView) this.third, (Uri) this.fourth);
                return;
            case 9:
                z1_2.a((z1_2) this.first, (String) this.second, (y1_2) this.third, (JSONObject) this.fourth);
                return;
            case 10:
                MintegralMediationAdapter.a((MintegralMediationAdapter) this.first, (Map) this.second, (Context) this.third, (InitializationCompleteCallback) this.fourth);
                return;
            case 11:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
            case 12:
                // The String, Map and List must be captured in exactly this order, since the casts
                // fix which field holds which.
                UserMetadata.c((UserMetadata) this.first, (String) this.second, (Map) this.third, (List) this.fourth);
                return;
            case 13:
                // The TaskCompletionSource is always the last argument, after the query and the
                // list.
                FirestoreClient.k((FirestoreClient) this.first, (Query) this.second, (List) this.third, (TaskCompletionSource) this.fourth);
                return;
            case 14:
                // Here first is the Context and the VungleInitializer sits in third, unlike most
                // cases, where first holds an object of the class whose method is called.
                VungleInitializer.a((Context) this.first, (String) this.second, (VungleInitializer) this.third, (i_2) this.fourth);
                return;
            case 15:
                // The File comes first, the download listener second and the loader fourth.
                BaseAdLoader$assetDownloadListener$1.a((File) this.first, (BaseAdLoader$assetDownloadListener$1) this.second, (DownloadRequest) this.third, (BaseAdLoader) this.fourth);
                return;
            case 16:
                // Three of the four arguments are Files, so swapping first, second and fourth
                // would still compile and run, only with the files in the wrong roles.
                MraidJsLoader$downloadJs$1$2.b((File) this.first, (File) this.second, (AdPayload) this.third, (File) this.fourth);
                return;
            case 17:
                MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) this.first, (DownloadRequest) this.second, (AdPayload) this.third, (File) this.fourth);
                return;
            case 18:
                ViewOnClickListener.a((JSONObject) this.first, (String) this.second, (ViewOnClickListener) this.third, (String) this.fourth);
                return;
            default:
                // The default branch treats first as a List of m2.f_2 and reads field a of the h_2
                // in second on every pass.
                List list = (List) this.first;
                Iterator it = list.iterator();
                // An empty list skips the loop, but m2.h_2.b is still called afterwards with that
                // same list.
                while (it.hasNext()) {
                    ((m2.f_2) it.next()).a(((h_2) this.second).a);
                }
                // Runs only after every element has received the value, and it receives the very
                // list that was iterated.
                m2.h_2.b((l2.a_2) this.third, (WorkDatabase) this.fourth, list);
                return;
        }
    }
}
