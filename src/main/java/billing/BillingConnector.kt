package billing

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient

/** The Play Store's install referrer connection for this app. */
class BillingConnector(context: Context) {
    val client: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
}
