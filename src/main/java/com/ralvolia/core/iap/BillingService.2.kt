package com.ralvolia.core.iap

import app.analytics.Analytics
import android.app.Activity
import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLog
import tracking.AnalyticsProvider

class BillingService(private val application: Application) : PurchasesUpdatedListener {
    private val billingClient: BillingClient

    private val _purchases = MutableLiveData<Pair<BillingResult, List<Purchase>?>>()
    val purchases: LiveData<Pair<BillingResult, List<Purchase>?>> = _purchases

    init {
        billingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(this)
            .build()
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return BillingResult.newBuilder().clientNotReady()
        }

        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val purchaseResult: BillingResult = billingClient.acknowledgePurchase(params)
        Analytics.hub.track("purchase_acknowledged") {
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

    private fun getPurchaseStateString(purchaseState: Int): String = when (purchaseState) {
        Purchase.PurchaseState.UNSPECIFIED_STATE -> "unspecified"
        Purchase.PurchaseState.PURCHASED -> "purchased"
        Purchase.PurchaseState.PENDING -> "pending"
        else -> "none"
    }

    fun hasPurchase(productId: String): Flow<Boolean> =
        application.getBillingDataStore().data.map { it[intPreferencesKey(productId)] == Purchase.PurchaseState.PURCHASED }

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
        val accountId = AnalyticsProvider.getAnalytics(application).fetchUserId() ?: ""
        builder = builder.setObfuscatedAccountId(accountId)
        val userId = AnalyticsProvider.getAnalytics(application).getProperty("user_id", null) ?: ""
        builder = builder.setObfuscatedProfileId(
            "${userId}:${
                AnalyticsProvider.getAnalytics(application).getProperty("user_class", null)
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
        Analytics.hub.track("purchase_flow_initiated") {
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
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchased = purchases
                    ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    ?.flatMap { it.products }
                    ?: emptyList()

                val currentPurchases = application.getBillingDataStore().data.first().toPreferences()

                application.getBillingDataStore().edit { preferences ->
                    currentPurchases.asMap().forEach { (key, value) -> //previously purchased and now cancelled
                        if (value == Purchase.PurchaseState.PURCHASED && !purchased.contains(key.name)) {
                            preferences[intPreferencesKey(key.name)] = Purchase.PurchaseState.UNSPECIFIED_STATE

                            Analytics.hub.track("purchase_revoked") {
                                this["product"] = key.name
                            }
                        }
                    }
                }

                AnalyticsProvider.getAnalytics(application).fetchUserId()
                purchases?.forEach { purchase ->
                    val purchaserId = purchase.accountIdentifiers?.obfuscatedAccountId
                    val purchaserProfileId = purchase.accountIdentifiers?.obfuscatedProfileId
                    // Only handle purchases made by the current user
                    if (purchaserId == AnalyticsProvider.getAnalytics(application).fetchUserId()) {
                        val userId = AnalyticsProvider.getAnalytics(application).getProperty("user_id", null)
                        if (userId != null && purchaserProfileId?.startsWith(userId) == true) {
                            AppLog.log("Purchase JSON: " + purchase.originalJson)
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            application.getBillingDataStore().edit { preferences ->
                                purchase.products.forEach { product ->
                                    val key = intPreferencesKey(product)
                                    val currentPurchaseState = currentPurchases[key] ?: -1
                                    if (currentPurchaseState != purchase.purchaseState) {
                                        preferences[key] = purchase.purchaseState

                                        Analytics.hub.track("purchase_state_changed") {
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
            _purchases.postValue(billingResult to purchases)
        }
    }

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

    suspend fun queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        if (!billingClient.isReady) {
            if (!billingClient.connect())
                return ProductDetailsResult(BillingResult.newBuilder().clientNotReady(), emptyList())
        }
        return billingClient.queryProductDetails(params)
    }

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
