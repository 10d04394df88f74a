package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient

/** The Play Store's install referrer connection for this app. */
class InstallReferrerConnector(context: Context) {
    val client: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
}
