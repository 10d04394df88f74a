package monetization

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import com.android.billingclient.api.Purchase
import com.ralvolia.core.iap.billingDataStore
import com.ralvolia.core.iap.config.BillingRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Whether the user pays for the app: the premium subscription is stored as purchased. */
fun isMonetized(context: Context): Boolean {
    val key = intPreferencesKey(BillingRemoteConfig.getPremiumSubscriptionId(context))
    return runBlocking { context.billingDataStore.data.first()[key] } == Purchase.PurchaseState.PURCHASED
}
