package com.ralvolia.core.customtabs

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Keeps the connection to the browser's Custom Tabs service of one activity: bind/unbind, the session for
 * prefetching ([mayLaunchUrl]) and for the tabs it opens.
 */
class CustomTabsActivityHelper {
    private var client: CustomTabsClient? = null
    private var connection: CustomTabsServiceConnection? = null
    private var connectionCallback: ConnectionCallback? = null
    private var customTabsSession: CustomTabsSession? = null

    /** The session of the connected service (created on first use), or null while not connected. */
    val session: CustomTabsSession?
        get() {
            if (customTabsSession == null) customTabsSession = client?.newSession(null)
            return customTabsSession
        }

    fun setConnectionCallbacks(callback: ConnectionCallback?) {
        connectionCallback = callback
    }

    fun bindCustomTabsService(activity: Activity) {
        if (client != null) return
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                this@CustomTabsActivityHelper.client = client
                client.warmup(0L)
                connectionCallback?.onCustomTabsConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
                customTabsSession = null
                connectionCallback?.onCustomTabsDisconnected()
            }
        }
        connection = serviceConnection
        CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection)
    }

    fun unbindCustomTabsService(activity: Activity) {
        val serviceConnection = connection ?: return
        activity.unbindService(serviceConnection)
        client = null
        customTabsSession = null
        connection = null
    }

    /** Tells the browser the first URL is likely to be opened next and the others may be; false when not connected. */
    fun mayLaunchUrl(vararg urls: String): Boolean {
        val session = session ?: return false
        val others = urls.drop(1).map { url ->
            Bundle().apply { putParcelable(CustomTabsService.KEY_URL, Uri.parse(url)) }
        }
        return session.mayLaunchUrl(urls.firstOrNull()?.let(Uri::parse), null, others)
    }

    interface ConnectionCallback {
        fun onCustomTabsConnected()
        fun onCustomTabsDisconnected()
    }

    /** Opens the URI when no browser on the device supports Custom Tabs. */
    fun interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }

    companion object {
        /** Opens [uri] in a Custom Tab of a browser that supports them, or through [fallback] when none does. */
        fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
            val packageName = CustomTabsClient.getPackageName(activity, null)
            if (packageName == null) {
                fallback?.openUri(activity, uri)
            } else {
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(activity, uri)
            }
        }
    }
}
