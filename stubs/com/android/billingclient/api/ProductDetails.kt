// Stand-in for Google Play Billing's product details (com.android.billingclient:billing).
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    object RecurrenceMode {
        const val INFINITE_RECURRING = 1
        const val FINITE_RECURRING = 2
        const val NON_RECURRING = 3
    }

    class SubscriptionOfferDetails internal constructor(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val offerTags: List<String>,
        val pricingPhases: PricingPhases,
    )

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val billingPeriod: String,
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val recurrenceMode: Int,
        val billingCycleCount: Int,
    )

    internal companion object {
        /** A subscription with a monthly plan and a yearly plan whose offer starts with a week free. */
        fun subscription(productId: String): ProductDetails {
            fun base(period: String, price: String, micros: Long) =
                PricingPhase(period, price, micros, "USD", RecurrenceMode.INFINITE_RECURRING, 0)
            val monthly = SubscriptionOfferDetails(
                "monthly", null, "$productId-monthly", emptyList(),
                PricingPhases(listOf(base("P1M", "$2.99", 2_990_000L)))
            )
            val yearly = SubscriptionOfferDetails(
                "yearly", "trial", "$productId-yearly-trial", listOf("trial"),
                PricingPhases(
                    listOf(
                        PricingPhase("P1W", "Free", 0L, "USD", RecurrenceMode.FINITE_RECURRING, 1),
                        base("P1Y", "$19.99", 19_990_000L)
                    )
                )
            )
            // Every product answered gets these same fixed offers, yearly first, whereas Play
            // returns the plans set up for that product.
            return ProductDetails(productId, BillingClient.ProductType.SUBS, listOf(yearly, monthly))
        }
    }
}
