package app.ads.mapper

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

/** The analytics attributes of a loaded ad. */
object AdInfoMapper {
    fun toParams(ad: MaxAd): Map<String, Any> = mapOf(
        "ad_format" to ad.format.label,
        "ad_unit_id" to ad.adUnitId,
        "network_name" to ad.networkName,
        "placement" to ad.placement.orEmpty(),
        "revenue" to ad.revenue,
    )
}

/** The analytics attributes of an ad error. */
object ErrorInfoMapper {
    fun toParams(error: MaxError): Map<String, Any> = mapOf(
        "error_code" to error.code.toString(),
        "error_message" to error.message,
    )
}
