// Stand-in for a Vungle SDK internal class under its compiled name (not served here), as app.tasks.DispatchTask calls it.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;
import java.io.File;

public class MraidJsLoader$downloadJs$1$2 {
    public static void b(File file, File target, AdPayload payload, File dir) {
    }

    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File dir) {
    }
}
