// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.applovin.impl.sdk.utils

import android.net.Uri
import android.widget.ImageView
import com.applovin.impl.sdk.j_2

class ImageViewUtils {
    companion object {
        @JvmStatic fun c(sdk: j_2, url: String, view: ImageView, uri: Uri) {}
    }
}
