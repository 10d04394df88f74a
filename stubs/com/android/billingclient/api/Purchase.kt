// Stand-in for Google Play Billing's purchase record (com.android.billingclient:billing).
package com.android.billingclient.api

class Purchase internal constructor(
    val products: List<String>,
    val purchaseState: Int,
    val purchaseToken: String,
    val accountIdentifiers: AccountIdentifiers?,
    val orderId: String? = null,
    val purchaseTime: Long = System.currentTimeMillis(),
    val quantity: Int = 1,
    val isAutoRenewing: Boolean = true,
) {
    /** Read from the client, which records each acknowledgement. */
    val isAcknowledged: Boolean get() = purchaseToken in BillingClient.acknowledgedTokens

    /**
     * Holds only product ids, state and token, whereas Play's JSON also has order id, package name
     * and purchase time.
     */
    val originalJson: String
        get() = "{\"productIds\":${products.joinToString(",", "[", "]") { "\"$it\"" }}," +
            "\"purchaseState\":$purchaseState,\"purchaseToken\":\"$purchaseToken\"}"

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase($originalJson)"
}

class AccountIdentifiers internal constructor(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)
