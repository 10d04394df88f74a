/*
 * Shows a subscription paywall as an activity. It reads the product id and optional hero image,
 * headline and feature list from its launching intent, asks BillingService for that product's
 * details and only then reveals its content. Offers parsed from the details fill a feature list
 * and one or more purchase buttons. A button tap starts the billing flow and, if the launch
 * succeeds, arms a flag; the purchases observer finishes with RESULT_OK only while that flag is
 * set and a purchased item for this product arrives. The result is RESULT_CANCELED by default, and
 * a missing product finishes at once with the billing response code attached.
 */
package com.ralvolia.core.iap.ui

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import badge.BadgeConfig
import badge.BadgeDrawable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.ralvolia.core.iap.BillingService
import com.ralvolia.core.iap.R
import com.ralvolia.core.iap.databinding.PremiumBottomSheetDialogBinding
import com.ralvolia.core.iap.getQuantityString
import com.ralvolia.core.iap.model.PremiumSubscription
import com.ralvolia.core.theme.ThemeAttrs
import com.google.android.material.button.MaterialButton
import extensions.crop
import extensions.isDebugBuild
import extensions.toast
import kotlinx.coroutines.launch
import logging.AppLog
import org.koin.android.ext.android.inject
import units.dpToPx
import java.time.Period

/**
 * Callers launch this activity for a result and read RESULT_OK or RESULT_CANCELED, plus
 * EXTRA_RESPONSE_CODE when it was set.
 */
class PremiumBottomSheetDialog : AppCompatActivity() {

    companion object {
        const val EXTRA_SUBSCRIPTION_ID = "subscription_id"
        const val EXTRA_HERO_IMAGE = "hero_image"
        const val EXTRA_HEADLINE = "headline"
        const val EXTRA_RESPONSE_CODE = "response_code"
        const val EXTRA_FEATURES = "features"
        /**
         * The dollar signs are escaped so Kotlin keeps these as literal tokens;
         * displaySubscriptionFeatures replaces them inside the premium_feature_price_template
         * string.
         */
        const val PLACEHOLDER_BASE_PERIOD = "\${BASE_PERIOD}"
        const val PLACEHOLDER_BASE_PRICE = "\${BASE_PRICE}"
        const val PLACEHOLDER_TRIAL_PERIOD = "\${TRIAL_PERIOD}"

        /**
         * Passed as the default style attribute to MaterialButton: the filled style is used for
         * the single-offer button and for offers with a trial, the outlined style for the rest.
         */
        private val buttonStyleNormal = com.google.android.material.R.attr.materialButtonStyle
        private val buttonStyleOutlined = com.google.android.material.R.attr.materialButtonOutlinedStyle
        /**
         * Converted to pixels once, when the companion object is first initialized.
         */
        private val badgePaddingHorizontal = 4.dpToPx.toFloat()
        private val badgePaddingVertical = 2.dpToPx.toFloat()
        private val badgeStrokeWidth = 2.dpToPx
        private val buttonCornerRadius = 4.dpToPx.toFloat()

        /**
         * A null heroImage, headline or features is stored as a null extra, which onCreate reads
         * as absent and replaces with the module's default drawable, string or string array.
         */
        fun createIntent(
            context: Context,
            subscriptionId: String,
            @DrawableRes heroImage: Int? = null,
            headline: String? = null,
            features: Array<String>? = null,
        ): Intent = Intent(context, PremiumBottomSheetDialog::class.java)
            .putExtra(EXTRA_SUBSCRIPTION_ID, subscriptionId)
            .putExtra(EXTRA_HERO_IMAGE, heroImage)
            .putExtra(EXTRA_HEADLINE, headline)
            .putExtra(EXTRA_FEATURES, features)

        /**
         * The launcher must already be registered by the caller; the result comes back through
         * that launcher's callback.
         */
        fun startForResult(
            contract: ActivityResultLauncher<Intent>,
            context: Context,
            subscriptionId: String,
            @DrawableRes heroImage: Int? = null,
            headline: String? = null,
            features: Array<String>? = null,
        ) {
            val intent = createIntent(context, subscriptionId, heroImage, headline, features)
            contract.launch(intent)
        }
    }

    /**
     * Assigned once in onCreate; every later access goes through safe calls.
     */
    internal var binding: PremiumBottomSheetDialogBinding? = null

    private val billingService: BillingService by inject()

    /**
     * Set to true only after a billing flow launches with OK, and cleared after every purchases
     * emission, so only the update that follows this screen's own purchase can close it.
     */
    private var finishOnPurchaseCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so closing the screen by any route returns cancelled unless a later branch
        // overwrites it.
        setResult(RESULT_CANCELED)
        // Launching without a subscription id throws IllegalArgumentException here and the
        // activity does not start.
        val subscriptionId = requireNotNull(this.intent?.getStringExtra(EXTRA_SUBSCRIPTION_ID)) { "Subscription id is required" }
        val heroImage = this.intent.getIntExtra(EXTRA_HERO_IMAGE, R.drawable.hero_premium_default)
        val headline = this.intent.getStringExtra(EXTRA_HEADLINE) ?: getString(R.string.premium_headline_default)
        val features = this.intent.getStringArrayExtra(EXTRA_FEATURES) ?: resources.getStringArray(R.array.premium_features)

        binding = DataBindingUtil.setContentView<PremiumBottomSheetDialogBinding>(
            this,
            R.layout.premium_bottom_sheet_dialog
        ).apply {
            lifecycleOwner = this@PremiumBottomSheetDialog
            hero = heroImage
            this.headline = headline

            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)

            // Kept hidden until the product lookup succeeds; if the lookup fails the activity
            // finishes without ever showing it.
            root.isVisible = false
        }

        lifecycleScope.launch {
            // If the LiveData already holds a value, it is delivered at once while the flag is
            // still false, so an earlier purchase does not close the screen.
            billingService.purchases.observe(this@PremiumBottomSheetDialog, Observer { (result, purchases) ->
                AppLog.d("onPurchasesUpdated: ${result.debugMessage}")
                // A null purchase list or any non-OK code, such as the user cancelling the billing
                // UI, skips the loop but still clears the flag below.
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { purchase ->
                        AppLog.d("onPurchasesUpdated: purchase = $purchase")
                        // All three checks must pass: the flag is armed, the purchase includes
                        // this subscription id, and its state is PURCHASED rather than pending.
                        if (finishOnPurchaseCompleted && purchase.products.contains(subscriptionId)
                            && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                        ) {
                            toast(R.string.premium_toast_purchase_successful)
                            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESPONSE_CODE, result.responseCode))
                            finish()
                        }
                    }
                }
                // Clearing here means that after a failed or cancelled flow the user must tap a
                // button again before a later update can finish the screen.
                finishOnPurchaseCompleted = false
            })
            // Started after the observer is registered, so a purchase can only be made once its
            // update has somewhere to go.
            lifecycleScope.launch {
                val skuDetailsResult = billingService.queryProductDetails(
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(subscriptionId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                            )
                        )
                        .build()
                )
                // Only the entry whose id equals the requested subscription id is used; any other
                // returned product is ignored.
                skuDetailsResult.productDetailsList.find { it.productId == subscriptionId }?.let { productDetails ->
                    val offers = parseSubscriptionOffers(productDetails)
                    // Picks the first offer that kept a trial period after parsing; it drives the
                    // extra price row in the feature list.
                    val trialOffer = offers.find { offer -> offer.trialPeriod != null }
                    displaySubscriptionFeatures(features, trialOffer)
                    displaySubscriptionOffers(productDetails, offers)
                    binding?.root?.isVisible = true
                    // The event carries the product type and id of the product that was shown.
                    val params = LinkedHashMap<String, Any>()
                    params["type"] = productDetails.productType
                    params["product"] = productDetails.productId
                    Analytics.analytics.logEvent("products_displayed", params)
                } ?: run {
                    AppLog.w("Product details not found")
                    setResult(
                        RESULT_CANCELED, Intent().putExtra(
                            EXTRA_RESPONSE_CODE,
                            skuDetailsResult.billingResult.responseCode
                        )
                    )
                    finish()
                }
            }
        }
    }

    /**
     * An OK result only means the billing UI opened; the purchase outcome arrives later through
     * the purchases observer, which the flag set here lets finish the screen.
     */
    private fun onPurchaseSubscription(productDetails: ProductDetails, offer: PremiumSubscription.Offer) {
        lifecycleScope.launch {
            billingService.launchSubscriptionBillingFlow(this@PremiumBottomSheetDialog, productDetails, offer.token).also { billinResult ->
                AppLog.d("onPurchaseSubscription: ${billinResult.debugMessage}")
                if (billinResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    toast(R.string.premium_toast_purchase_failed)
                }
                else {
                    finishOnPurchaseCompleted = true
                }
            }
        }
    }

    /**
     * Only shows a toast; it neither sets a result nor finishes, so the screen stays open after a
     * restore.
     */
    private fun onRestorePurchases() {
        lifecycleScope.launch {
            billingService.restoreSubscriptions().also { billinResult ->
                AppLog.d("onRestorePurchases: ${billinResult.debugMessage}")
                if (billinResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    toast(R.string.premium_toast_restore_purchases_success)
                }
                else {
                    toast(R.string.premium_toast_restore_purchases_failure)
                }
            }
        }
    }

    /**
     * Turns each subscription offer into a PremiumSubscription.Offer, skipping offers that have no
     * infinitely recurring base phase. A product with no offer details yields an empty list.
     */
    internal fun parseSubscriptionOffers(productDetails: ProductDetails): List<PremiumSubscription.Offer> {
        val offers = mutableListOf<PremiumSubscription.Offer>()
        productDetails.subscriptionOfferDetails?.forEach { offerDetails ->
            val basePhase = offerDetails.pricingPhases.pricingPhaseList.find {
                it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
            }
            if (basePhase != null) {
                val currencyCode = basePhase.priceCurrencyCode
                // Micros to currency units, for example 4_990_000 becomes 4.99; the formatted
                // string is kept separately for display.
                val basePrice = basePhase.priceAmountMicros / 1E6
                val basePriceFormatted = basePhase.formattedPrice
                // Parses an ISO-8601 period such as P1M; a malformed value throws and aborts the
                // whole parse.
                val basePeriod = Period.parse(basePhase.billingPeriod)
                val offerTags = offerDetails.offerTags
                val isDevOffer = offerTags.contains("dev")
                val isTrialOffer = offerTags.contains("trial")
                // Offers tagged "dev" only get their free trial in debug builds
                val trialPeriod = if ((!isDevOffer || isDebugBuild()) && isTrialOffer) offerDetails.pricingPhases.pricingPhaseList.find {
                    it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
                            && it.billingCycleCount == 1
                            && it.priceAmountMicros == 0L
                }?.billingPeriod?.let { Period.parse(it) } else null
                val token = offerDetails.offerToken
                val basePlanId = offerDetails.basePlanId
                val offerId = offerDetails.offerId
                offers.add(
                    PremiumSubscription.Offer(
                        offerId,
                        token,
                        basePlanId,
                        currencyCode,
                        basePrice,
                        basePriceFormatted,
                        basePeriod,
                        trialPeriod
                    )
                )
            }
        }
        // Keeps the first offer seen for each base plan in the order billing returned them, so if
        // a plain base-plan offer comes before its trial offer, the trial offer is dropped.
        return offers.distinctBy { it.basePlanId }
    }

    /**
     * Rebuilds the list from scratch, so repeated calls do not duplicate rows.
     */
    internal fun displaySubscriptionFeatures(features: Array<String>?, trialOffer: PremiumSubscription.Offer?) {
        binding?.detailsList?.removeAllViews()
        features?.forEach { feature ->
            binding?.detailsList?.apply {
                addView(
                    PremiumFeatureListItemView(this@PremiumBottomSheetDialog).apply {
                        text = feature
                    }
                )
            }
        }
        // The price row is appended after the features only when a trial offer was passed in.
        if (trialOffer?.trialPeriod != null) {
            binding?.detailsList?.apply {
                addView(
                    PremiumFeatureListItemView(this@PremiumBottomSheetDialog).apply {
                        // Each placeholder is replaced with the localized trial period, base
                        // period and formatted base price of the trial offer.
                        text = getString(R.string.premium_feature_price_template)
                            .replace(PLACEHOLDER_TRIAL_PERIOD, trialOffer.trialPeriod.getQuantityString(context))
                            .replace(PLACEHOLDER_BASE_PERIOD, trialOffer.basePeriod.getQuantityString(context))
                            .replace(PLACEHOLDER_BASE_PRICE, trialOffer.basePriceFormatted)
                    }
                )
            }
        }
    }

    /**
     * One offer gets a generic continue button. Several offers are ordered by numeric basePrice,
     * cheapest first, not by the formatted string. Each row gets zero height and weight 1.
     */
    internal fun displaySubscriptionOffers(productDetails: ProductDetails, offers: List<PremiumSubscription.Offer>) {
        binding?.priceList?.apply {
            removeAllViews()
            if (offers.size == 1) {
                addView(
                    createSingleOfferButtonLayout(productDetails, offers.first()),
                    LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                )
            }
            else {
                offers.sortedBy { it.basePrice }.forEach { offer ->
                    addView(
                        createPriceButtonLayout(productDetails, offer),
                        LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                    )
                }
            }
        }
    }

    /**
     * This button uses the filled style and never shows a trial badge, even when the only offer
     * has one.
     */
    private fun createSingleOfferButtonLayout(productDetails: ProductDetails, offer: PremiumSubscription.Offer) = FrameLayout(this).apply {
        val title = getString(R.string.action_continue)
        addButtonView(productDetails, offer, buttonStyleNormal, title)
    }

    /**
     * The title is the formatted price, a slash, then the localized period with each word passed
     * through crop. The badge is added after the button, so the FrameLayout draws it on top.
     */
    private fun createPriceButtonLayout(productDetails: ProductDetails, offer: PremiumSubscription.Offer) = FrameLayout(this).apply {
        val buttonStyle = if (offer.trialPeriod != null) buttonStyleNormal else buttonStyleOutlined
        val period = offer.basePeriod.getQuantityString(context)
            .split(" ").joinToString(" ") { word -> word.crop() }
        val price = offer.basePriceFormatted
        val title = "$price / $period"
        addButtonView(productDetails, offer, buttonStyle, title)
        offer.trialPeriod?.getQuantityString(context)?.let { period ->
            addButtonBadgeView(period)
        }
    }

    /**
     * Sets a 64 dp minimum height on the frame and gives the button 4 dp margins on the left, top
     * and right with none at the bottom. The click handler keeps this exact offer so its token is
     * used when billing starts.
     */
    private fun FrameLayout.addButtonView(
        productDetails: ProductDetails,
        offer: PremiumSubscription.Offer,
        buttonStyle: Int,
        title: String
    ) {
        val buttonView = MaterialButton(this@PremiumBottomSheetDialog, null, buttonStyle).apply {
            setShapeAppearanceModel(shapeAppearanceModel.withCornerSize(buttonCornerRadius))
            text = title
            setOnClickListener {
                onPurchaseSubscription(productDetails, offer)
            }
        }
        val buttonViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        minimumHeight = 64.dpToPx
        buttonViewParams.setMargins(4.dpToPx, 4.dpToPx, 4.dpToPx, 0)
        addView(buttonView, buttonViewParams)
    }

    /**
     * Anchored to the top center of the frame, over the button's top edge.
     */
    private fun FrameLayout.addButtonBadgeView(title: String) {
        val badgeView = ImageView(this@PremiumBottomSheetDialog).apply {
            setImageDrawable(createBadgeDrawable(title))
        }
        val badgeViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        addView(badgeView, badgeViewParams)
    }

    /**
     * Builds a two-text badge with the free-trial label on the left and the given period text on
     * the right, coloured with the theme's secondary colour.
     */
    private fun createBadgeDrawable(text: String): BadgeDrawable {
        val config = BadgeConfig().apply {
            badgeType = BadgeDrawable.TYPE_TWO_TEXTS
            textColor = with(ThemeAttrs) { this@PremiumBottomSheetDialog.colorSecondary }
            topLeftText = getString(com.ralvolia.core.iap.R.string.free_trial)
            topRightText = text
            topLeftTextHorizontalPadding = badgePaddingHorizontal
            topLeftTextVerticalPadding = badgePaddingVertical
            topRightTextHorizontalPadding = badgePaddingHorizontal
            topRightTextVerticalPadding = badgePaddingVertical
            bottomRightTextHorizontalPadding = badgePaddingHorizontal
            bottomLeftCornerRadius = badgeStrokeWidth
        }
        return BadgeDrawable(config)
    }

    /**
     * The item is added without an id and handled by its own click listener, so it never reaches
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(R.string.premium_mi_restore_purchases)
            ?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
            ?.setOnMenuItemClickListener { onRestorePurchases() ; true }
        return true
    }

    /**
     * The home button shows the close icon set in onCreate; closing this way keeps the cancelled
     * result set at startup unless a purchase already replaced it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            true
        } else super.onOptionsItemSelected(item)
    }

}
