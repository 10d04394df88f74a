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

/**
 * The purchases reported so far (subscriptions: the only products offered); with none, the answer says so with
 * ITEM_NOT_OWNED and an empty list.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val held = if (params.productType == BillingClient.ProductType.SUBS) BillingClient.heldPurchases.toList() else emptyList()
    return if (held.isEmpty()) PurchasesResult(BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "No purchases"), held)
    else PurchasesResult(ok, held)
}

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    PurchaseHistoryResult(ok, emptyList())
