package connection

import android.net.Uri
import referrer.InstallReferrerConnector
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CompletableDeferred
import logging.AppLog

/**
 * Completes [result] with the install referrer's parameters (e.g. "utm_source=google-play&utm_medium=organic")
 * and "install_version" once the connection is set up; any other outcome completes it with an empty map, so the
 * waiting collector goes on. [kind] names the connection (5: install referrer).
 */
class ConnectionStateListener(
    private val kind: Int,
    private val connector: InstallReferrerConnector,
    private val result: CompletableDeferred<Map<String, String>>,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        AppLog.d("onInstallReferrerSetupFinished: connection=$kind code=$responseCode")
        val values = LinkedHashMap<String, String>()
        if (responseCode == InstallReferrerResponse.OK) {
            runCatching {
                val details = connector.client.installReferrer
                val referrer = Uri.parse("?" + details.installReferrer.orEmpty())
                referrer.queryParameterNames.forEach { name -> referrer.getQueryParameter(name)?.let { values[name] = it } }
                details.installVersion?.let { values["install_version"] = it }
            }.onFailure { AppLog.e(it, "installReferrer: failed to read the referrer") }
        }
        runCatching { connector.client.endConnection() }
        result.complete(values)
    }

    override fun onInstallReferrerServiceDisconnected() {
        result.complete(emptyMap())
    }
}
