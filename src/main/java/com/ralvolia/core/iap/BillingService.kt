/*
 * Wraps the Play Billing client so that every public call first makes sure the client is
 * connected, through a mutex-guarded connect, and returns a BILLING_UNAVAILABLE result when setup
 * fails. Purchase updates from the client, and the results of the restore calls, all pass through
 * onPurchasesUpdated. It stores a purchase state per product ID in the billing DataStore,
 * acknowledges new purchases and logs analytics events. hasPurchase reads that store back as a
 * Flow, and the purchases LiveData reports each processed update. Purchases are recorded only when
 * their account and profile identifiers match the ones that launchSubscriptionBillingFlow attaches
 * from analytics.
 */
package com.ralvolia.core.iap

import android.app.Activity
import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLog

/**
 * Names of analytics events and their attributes; each value equals a string written out in a
 * trackWith call below.
 */
private const val EVENT_PURCHASE_FLOW_INITIATED = "purchase_flow_initiated"
private const val EVENT_PURCHASE_STATE_CHANGED = "purchase_state_changed"
private const val EVENT_PURCHASE_ACKNOWLEDGED = "purchase_acknowledged"
private const val EVENT_PURCHASE_REVOKED = "purchase_revoked"

private const val ATTR_RESPONSE_CODE = "response_code"
private const val ATTR_ORDER_ID = "order_id"
private const val ATTR_PRODUCT = "product"
private const val ATTR_PRODUCTS = "products"
private const val ATTR_PURCHASE_TIME = "purchase_time"
private const val ATTR_PURCHASE_STATE = "purchase_state"
private const val ATTR_PURCHASE_STATE_PREVIOUS = "purchase_state_previous"
private const val ATTR_QUANTITY = "quantity"

private const val ATTR_OFFER = "offer"
private const val ATTR_PRICE_CURRENCY_CODE = "price_currency_code"
private const val ATTR_PRICE_AMOUNT_MICROS = "price_amount_micros"
private const val ATTR_AUTO_RENEWING = "auto_renewing"
private const val ATTR_TRIAL_PERIOD = "trial_period"
private const val ATTR_BASE_PLAN = "base_plan"
private const val ATTR_BASE_PERIOD = "base_period"

/**
 * Shared by every BillingClient, so only one connect() waits for setup at a time; a second caller
 * suspends until the first one returns.
 */
private val billingConnectionMutex = Mutex()

/**
 * Used in place of a real client call when connect() fails, so callers get a BILLING_UNAVAILABLE
 * code rather than an exception.
 */
internal fun BillingResult.Builder.clientNotReady(): BillingResult = run {
    setDebugMessage("Billing client is not ready")
    setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
    build()
}

/**
 * Starts the connection and suspends until setup finishes, resuming with true only for response
 * code OK and false for any other code; the mutex is held for the whole wait.
 */
internal suspend fun BillingClient.connect(): Boolean = billingConnectionMutex.withLock {
    suspendCancellableCoroutine<Boolean> {
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                it.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            // A disconnect after setup does not resume anything here; the public methods check
            // isReady before each call and reconnect then.
            override fun onBillingServiceDisconnected() {
            }
        })
    }
}

/**
 * The instance registers itself as the client's purchases listener in init, so purchase flow
 * results arrive in onPurchasesUpdated.
 */
class BillingService(private val application: Application) : PurchasesUpdatedListener {
    private val billingClient: BillingClient

    /**
     * Each value pairs the billing result with the purchase list exactly as passed to
     * onPurchasesUpdated, and it is posted for any response code, with null when the client gave
     * no list.
     */
    private val _purchases = MutableLiveData<Pair<BillingResult, List<Purchase>?>>()
    val purchases: LiveData<Pair<BillingResult, List<Purchase>?>> = _purchases

    init {
        // Pending purchases are enabled for one-time products; these reach onPurchasesUpdated in
        // PENDING state, are stored as such and are not counted by hasPurchase.
        billingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(this)
            .build()
    }

    /**
     * Connects if needed, acknowledges by purchase token and logs the outcome with its response
     * code, then returns the client's result.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return BillingResult.newBuilder().clientNotReady()
        }

        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val purchaseResult: BillingResult = billingClient.acknowledgePurchase(params)
        Analytics.hub.trackWith("purchase_acknowledged") {
            this["response_code"] = purchaseResult.responseCode
            this["auto_renewing"] = purchase.isAutoRenewing
            this["order_id"] = purchase.orderId ?: ""
            this["products"] = purchase.products.joinToString()
            this["purchase_state"] = getPurchaseStateString(purchase.purchaseState)
            this["purchase_time"] = purchase.purchaseTime
            this["quantity"] = purchase.quantity
        }
        return purchaseResult
    }

    /**
     * Any other value maps to "none", including the -1 that onPurchasesUpdated uses for a product
     * with no stored state.
     */
    private fun getPurchaseStateString(purchaseState: Int): String = when (purchaseState) {
        Purchase.PurchaseState.UNSPECIFIED_STATE -> "unspecified"
        Purchase.PurchaseState.PURCHASED -> "purchased"
        Purchase.PurchaseState.PENDING -> "pending"
        else -> "none"
    }

    /**
     * Keys are product IDs holding an int purchase state; a product never stored reads as null, so
     * the flow emits false until PURCHASED is written, and it re-emits on every store change.
     */
    fun hasPurchase(productId: String): Flow<Boolean> =
        application.billingDataStore.data.map { it[intPreferencesKey(productId)] == Purchase.PurchaseState.PURCHASED }

    /**
     * Opens the Play purchase sheet for one subscription offer and then logs that offer's pricing;
     * the returned result only says whether the sheet launched, while the purchase itself arrives
     * later in onPurchasesUpdated.
     */
    suspend fun launchSubscriptionBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String
    ): BillingResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return BillingResult.newBuilder().clientNotReady()
        }

        val flowParams = BillingFlowParams.newBuilder()
        val productDetailsParamsList = ProductDetailsParams.newBuilder().also { pdp ->
            pdp.setProductDetails(productDetails)
            pdp.setOfferToken(offerToken)
        }.build().run { listOf(this) }
        var builder = flowParams.setProductDetailsParamsList(productDetailsParamsList)
            .setIsOfferPersonalized(true)
        // The account ID and the "user_id:user_class" profile ID travel with the purchase and come
        // back in its accountIdentifiers, where onPurchasesUpdated matches them against the
        // current user; for example, user "u7" with no class gives the profile "u7:".
        val accountId = Analytics.analytics.fetchId() ?: ""
        builder = builder.setObfuscatedAccountId(accountId)
        val userId = Analytics.analytics.getProperty("user_id", null) ?: ""
        builder = builder.setObfuscatedProfileId(
            "${userId}:${
                Analytics.analytics.getProperty("user_class", null)
                    ?: ""
            }"
        )
        val billingResult: BillingResult = billingClient.launchBillingFlow(activity, builder.build())
        // log event
        val offerDetails = productDetails.subscriptionOfferDetails?.find { it.offerToken == offerToken }
        val basePhase = offerDetails?.pricingPhases?.pricingPhaseList?.find {
            it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
        }
        val trialPhase = offerDetails?.pricingPhases?.pricingPhaseList?.find {
            it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING &&
                it.billingCycleCount == 1 &&
                it.priceAmountMicros == 0L
        }
        Analytics.hub.trackWith("purchase_flow_initiated") {
            this["response_code"] = billingResult.responseCode
            this["base_period"] = basePhase?.billingPeriod ?: ""
            this["base_plan"] = offerDetails?.basePlanId ?: ""
            this["offer"] = offerDetails?.offerId ?: ""
            this["price_amount_micros"] = basePhase?.priceAmountMicros ?: 0L
            this["price_currency_code"] = basePhase?.priceCurrencyCode ?: ""
            this["product"] = productDetails.productId
            this["trial_period"] = trialPhase?.billingPeriod ?: ""
        }
        return billingResult
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Work runs in a coroutine on the process lifecycle scope with Dispatchers.Default, so the
        // listener returns at once and DataStore writes don't block the caller; the restore calls
        // therefore return before processing is done.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Product IDs of completed purchases only; pending or unspecified ones are left
                // out, so they don't shield a stored product from the revoke step below.
                val purchased = purchases
                    ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    ?.flatMap { it.products }
                    ?: emptyList()

                // A snapshot taken before any edit; both the revoke step and the later state
                // comparisons read from it, not from the edited store.
                val currentPurchases = application.billingDataStore.data.first().toPreferences()

                application.billingDataStore.edit { preferences ->
                    currentPurchases.asMap().forEach { (key, value) -> //previously purchased and now cancelled
                        if (value == Purchase.PurchaseState.PURCHASED && !purchased.contains(key.name)) {
                            preferences[intPreferencesKey(key.name)] = Purchase.PurchaseState.UNSPECIFIED_STATE

                            Analytics.hub.trackWith("purchase_revoked") {
                                this["product"] = key.name
                            }
                        }
                    }
                }

                Analytics.analytics.fetchId()
                purchases?.forEach { purchase ->
                    val purchaserId = purchase.accountIdentifiers?.obfuscatedAccountId
                    val purchaserProfileId = purchase.accountIdentifiers?.obfuscatedProfileId
                    // Only handle purchases made by the current user
                    if (purchaserId == Analytics.analytics.fetchId()) {
                        val userId = Analytics.analytics.getProperty("user_id", null)
                        if (userId != null && purchaserProfileId?.startsWith(userId) == true) {
                            AppLog.log("Purchase JSON: " + purchase.originalJson)
                            // Acknowledgement happens before the state is stored.
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            application.billingDataStore.edit { preferences ->
                                purchase.products.forEach { product ->
                                    val key = intPreferencesKey(product)
                                    // -1 stands for "no stored state", so a product seen for the
                                    // first time always differs and is written; an unchanged state
                                    // causes no write and no event.
                                    val currentPurchaseState = currentPurchases[key] ?: -1
                                    if (currentPurchaseState != purchase.purchaseState) {
                                        preferences[key] = purchase.purchaseState

                                        Analytics.hub.trackWith("purchase_state_changed") {
                                            this["response_code"] = billingResult.responseCode
                                            this["auto_renewing"] = purchase.isAutoRenewing
                                            this["order_id"] = purchase.orderId ?: ""
                                            this["product"] = product
                                            this["purchase_state"] = getPurchaseStateString(purchase.purchaseState)
                                            this["purchase_state_previous"] = getPurchaseStateString(currentPurchaseState)
                                            this["purchase_time"] = purchase.purchaseTime
                                            this["quantity"] = purchase.quantity
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // postValue is used because this coroutine runs off the main thread.
            _purchases.postValue(billingResult to purchases)
        }
    }

    /**
     * Returns the history of one-time products; if connecting fails, it returns the not-ready
     * result with an empty list.
     */
    suspend fun queryInAppPurchaseHistory(): PurchaseHistoryResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return PurchaseHistoryResult(BillingResult.newBuilder().clientNotReady(), emptyList())
        }
        val queryPurchaseHistoryParams =
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

        return billingClient.queryPurchaseHistory(queryPurchaseHistoryParams)
    }

    /**
     * Forwards to the client after connecting; if connecting fails, it returns the not-ready
     * result with an empty list.
     */
    suspend fun queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return ProductDetailsResult(BillingResult.newBuilder().clientNotReady(), emptyList())
        }
        return billingClient.queryProductDetails(params)
    }

    /**
     * Same as queryInAppPurchaseHistory, but for subscriptions.
     */
    suspend fun querySubscriptionHistory(): PurchaseHistoryResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return PurchaseHistoryResult(BillingResult.newBuilder().clientNotReady(), emptyList())
        }
        val queryPurchaseHistoryParams =
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

        return billingClient.queryPurchaseHistory(queryPurchaseHistoryParams)
    }

    /**
     * Queries current one-time purchases and feeds them through onPurchasesUpdated, so restored
     * purchases are stored and acknowledged like new ones; it returns the query's result, before
     * that processing finishes.
     */
    suspend fun restoreInAppPurchases(): BillingResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return BillingResult.newBuilder().clientNotReady()
        }
        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        val purchaseResult: PurchasesResult = billingClient.queryPurchasesAsync(params)
        onPurchasesUpdated(purchaseResult.billingResult, purchaseResult.purchasesList)
        return purchaseResult.billingResult
    }

    /**
     * Same as restoreInAppPurchases, but for subscriptions.
     */
    suspend fun restoreSubscriptions(): BillingResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return BillingResult.newBuilder().clientNotReady()
        }
        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val purchaseResult = billingClient.queryPurchasesAsync(params)
        onPurchasesUpdated(purchaseResult.billingResult, purchaseResult.purchasesList)
        return purchaseResult.billingResult
    }
}
