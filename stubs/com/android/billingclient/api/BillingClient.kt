// Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which is not served here.
// There is no store: the connection succeeds, the product named by the app's config is offered, a purchase flow
// completes without a purchase and purchase queries answer that nothing is owned. Only a test's own call to reportPurchase adds one.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import com.ralvolia.core.iap.R

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener?,
) {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    var isReady: Boolean = false
        private set

    private var lastFlowParams: BillingFlowParams? = null

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    /** The billing screen opens and is closed by the user without buying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        lastFlowParams = params
        return BillingResult(BillingResponseCode.OK, "")
    }

    internal fun productDetails(params: QueryProductDetailsParams): List<ProductDetails> {
        val offered = context.getString(R.string.config_premium_subscription_id)
        return params.products
            .filter { it.productId == offered && it.productType == ProductType.SUBS }
            .map { ProductDetails.subscription(it.productId) }
    }

    internal fun acknowledge(token: String) {
        acknowledgedTokens.add(token)
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(context.applicationContext, listener).also { lastClient = it }
    }

    companion object {
        private var lastClient: BillingClient? = null

        /** Purchases reported through [reportPurchase], which purchase queries answer with. */
        val heldPurchases: MutableList<Purchase> = mutableListOf()

        /** Purchase tokens acknowledged through [acknowledgePurchase]. */
        val acknowledgedTokens: MutableSet<String> = mutableSetOf()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests: whether the last built client has launched a purchase flow. */
        val purchaseFlowLaunched: Boolean get() = lastClient?.lastFlowParams != null

        /**
         * For tests only: reports a completed purchase of [productId] to the last built client's listener, made
         * by the account and profile named in that client's last purchase flow.
         */
        fun reportPurchase(productId: String): Purchase {
            val client = checkNotNull(lastClient) { "No billing client" }
            val flow = client.lastFlowParams
            val purchase = Purchase(
                products = listOf(productId),
                purchaseState = Purchase.PurchaseState.PURCHASED,
                purchaseToken = "test-token-$productId-${System.nanoTime()}",
                // An empty id counts as not given, as the store keeps no empty identifiers.
                accountIdentifiers = AccountIdentifiers(
                    flow?.obfuscatedAccountId?.takeIf { it.isNotEmpty() },
                    flow?.obfuscatedProfileId?.takeIf { it.isNotEmpty() }
                ),
            )
            heldPurchases += purchase
            client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), listOf(purchase))
            return purchase
        }
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""
        fun setResponseCode(responseCode: Int) = apply { this.responseCode = responseCode }
        fun setDebugMessage(debugMessage: String) = apply { this.debugMessage = debugMessage }
        fun build() = BillingResult(responseCode, debugMessage)
    }

    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
