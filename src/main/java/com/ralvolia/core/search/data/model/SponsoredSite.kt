package com.ralvolia.core.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

/** One sponsored site of the search's ads feed; pubDate is read by SponsoredPostPubDateDeserializer. */
@Keep
data class SponsoredSite(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("pubDate") val pubDate: Date?,
)
