// Stand-in for Google Mobile Ads' ResponseInfo and AdapterResponseInfo.
package com.google.android.gms.ads

import android.os.Bundle

class ResponseInfo(
    val responseId: String?,
    val loadedAdapterResponseInfo: AdapterResponseInfo?,
    val responseExtras: Bundle,
)

class AdapterResponseInfo(val adSourceName: String, val adSourceInstanceName: String)
