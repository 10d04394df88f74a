package com.ralvolia.core.customtabs.compose

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Binds [connection] to the default Custom Tabs browser while the effect is active and unbinds it when the effect
 * leaves the composition.
 */
fun customTabsConnectionEffect(
    context: Context,
    connection: CustomTabsServiceConnection,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val packageName = CustomTabsClient.getPackageName(context, null)
    val bound = packageName != null &&
        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
    return scope.onDispose {
        if (bound) context.unbindService(connection)
    }
}
