package applinks

import android.content.Context
import android.net.Uri
import com.facebook.applinks.AppLinkData

/** The deferred app link of the install, once Facebook has answered. */
object DeferredAppLinks {
    @Volatile
    var targetUri: Uri? = null
}

class DeferredAppLinkHandler(context: Context) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        DeferredAppLinks.targetUri = appLinkData?.targetUri
    }
}
