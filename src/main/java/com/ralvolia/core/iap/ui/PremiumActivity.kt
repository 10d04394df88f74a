/*
 * Subclasses inherit a premium state flow and a paywall launcher. The launcher is registered as a
 * field initialiser, before the activity is created, as registerForActivityResult requires, and
 * every paywall result returns through handleActivityResult. The state flow is built anew on each
 * read from remote config and BillingService, so a collector should keep the instance it got. The
 * Fragment extensions reach these through the host activity and throw ClassCastException when it
 * is not a PremiumActivity.
 */
package com.ralvolia.core.iap.ui

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralvolia.core.iap.BillingService
import com.ralvolia.core.iap.config.BillingRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.AppLog
import org.koin.android.ext.android.inject

/** Base of the screens that offer premium: its state and the paywall. */
open class PremiumActivity : AppCompatActivity() {

    enum class PremiumState { UNAVAILABLE, DENIED, GRANTED }

    /**
     * Resolved lazily by Koin the first time premiumStateFlow needs it.
     */
    private val billingService: BillingService by inject()

    private val paywallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(this, it)
    }

    val premiumSubscriptionAvailable: Boolean
        get() = BillingRemoteConfig.isPremiumSubscriptionAvailable(this)

    /** UNAVAILABLE when no subscription is offered, else GRANTED once it is purchased, DENIED before. */
    val premiumStateFlow: Flow<PremiumState>
        get() = if (!premiumSubscriptionAvailable) {
            // A single-value flow; the billing service is not consulted in this case.
            flowOf(PremiumState.UNAVAILABLE)
        } else {
            billingService.hasPurchase(BillingRemoteConfig.getPremiumSubscriptionId(this))
                .map { purchased -> if (purchased) PremiumState.GRANTED else PremiumState.DENIED }
        }

    fun onShowPremiumBottomSheetDialog(
        view: View?,
        screenName: String,
        @DrawableRes heroImage: Int? = null,
        headline: String? = null,
    ) {
        AppLog.d("onShowPremiumBottomSheetDialog: screen=$screenName")
        PremiumBottomSheetDialog.startForResult(
            paywallLauncher,
            this,
            BillingRemoteConfig.getPremiumSubscriptionId(this),
            heroImage,
            headline
        )
    }

    companion object {
        /** The paywall's result: a purchase refreshes the menu that shows the premium entry. */
        fun handleActivityResult(activity: PremiumActivity, result: ActivityResult) {
            // -1 when the paywall returned no intent or no response code; the value is only
            // logged.
            val responseCode = result.data?.getIntExtra(PremiumBottomSheetDialog.EXTRA_RESPONSE_CODE, -1)
            AppLog.d("onPremiumResult: resultCode=${result.resultCode}, responseCode=$responseCode")
            // Only RESULT_OK refreshes the menu; a cancelled paywall changes nothing.
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                activity.invalidateOptionsMenu()
            }
        }
    }
}

fun Fragment.getPremiumStateFlow(): Flow<PremiumActivity.PremiumState> =
    (requireActivity() as PremiumActivity).premiumStateFlow

fun Fragment.onShowPremiumBottomSheetDialog(view: View?, screenName: String) =
    (requireActivity() as PremiumActivity).onShowPremiumBottomSheetDialog(view, screenName)
