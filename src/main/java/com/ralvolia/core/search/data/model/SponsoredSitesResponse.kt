/*
 * Top-level Gson response: the "ads" object wraps SponsoredSites, so the JSON reads {"ads": {"ad":
 * [...]}}.
 */
package com.ralvolia.core.search.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SponsoredSitesResponse(
    @SerializedName("ads") val sponsoredSites: SponsoredSites,
)
