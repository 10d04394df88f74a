// Stand-in for the Braze SDK's endpoint provider (not served here), as app.setup.CallbackAdapter implements it.
package com.braze

import android.net.Uri

fun interface IBrazeEndpointProvider {
    fun getApiEndpoint(uri: Uri): Uri
}
