package com.ralvolia.core.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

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
 * Shared by every BillingClient, so only one connection attempt runs at a time in this process.
 */
private val billingConnectionMutex = Mutex()

/**
 * Lets callers return an unavailable result without calling into a client that is not connected.
 */
internal fun BillingResult.Builder.clientNotReady(): BillingResult = run {
    setDebugMessage("Billing client is not ready")
    setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
    build()
}

/**
 * Suspends until setup finishes. Returns true only for an OK response; any other code returns
 * false.
 */
internal suspend fun BillingClient.connect(): Boolean = billingConnectionMutex.withLock {
    suspendCancellableCoroutine<Boolean> {
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                it.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            // Left empty because a disconnect never resumes the waiting connect call.
            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
