// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx).
package com.android.billingclient.api

private val ok get() = BillingResult(BillingClient.BillingResponseCode.OK, "")

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<Any>?)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    acknowledge(params.purchaseToken)
    return ok
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(ok, productDetails(params))

/** Nothing is owned: the answer says so with ITEM_NOT_OWNED and an empty list. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "No purchases"), emptyList())

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    PurchaseHistoryResult(ok, emptyList())
