/*
 * Gson model for the JSON key "ad", which holds the list of sponsored sites.
 */
package com.ralvolia.core.search.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SponsoredSites(
    @SerializedName("ad") val sponsoredSites: List<SponsoredSite>,
)
