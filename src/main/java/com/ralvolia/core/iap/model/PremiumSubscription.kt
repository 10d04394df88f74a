package com.ralvolia.core.iap.model

import java.time.Period

object PremiumSubscription {
    /** One subscription offer as the paywall lists it. */
    data class Offer(
        val offerId: String?,
        val token: String,
        val basePlanId: String,
        val currencyCode: String,
        val basePrice: Double,
        val basePriceFormatted: String,
        val basePeriod: Period,
        val trialPeriod: Period?,
    )
}
