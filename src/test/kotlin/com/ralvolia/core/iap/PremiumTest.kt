/*
 * Runs the paywall and purchase flow from the main screen. openPaywall waits for the premium menu
 * item, opens the paywall from it and waits for the price buttons. The tests drive the
 * BillingClient's held purchases and flags, and the billing DataStore that stores the outcome.
 * tearDown empties both, so the next test starts with nothing bought. The tests cover the list of
 * offers, cancelling, a reported purchase that grants premium and removes the scan page's ad slot,
 * and a restore with nothing bought.
 */
package com.ralvolia.core.iap

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.analytics.Analytics
import app.scanner.ui.ScanFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ralvolia.core.iap.config.BillingRemoteConfig
import com.ralvolia.core.iap.ui.PremiumActivity
import com.ralvolia.core.iap.ui.PremiumBottomSheetDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import easy.launcher.qrscanner.ScannerMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read from the remote-config value on each use, so it follows whatever id is currently
     * configured.
     */
    private val productId get() = BillingRemoteConfig.getPremiumSubscriptionId(app)

    /** The purchase store and the stand-in's purchases are one per process: a test's purchase must not carry over. */
    @After fun tearDown() {
        BillingClient.heldPurchases.clear()
        runBlocking { app.billingDataStore.edit { it.clear() } }
        stopKoin()
    }

    /**
     * Like awaitTrue but gives up after 5 seconds with its own message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Set by openPaywall; premiumItem cannot be read before that.
     */
    private lateinit var main: ScannerMainActivity

    /**
     * Null while the toolbar menu has no such item.
     */
    private val premiumItem get() = main.binding.toolbar.menu.findItem(R.id.menu_premium)

    /** Opens the paywall from the main screen's premium item (shown while premium is DENIED) and waits for its prices. */
    private fun openPaywall(): PremiumBottomSheetDialog {
        main = Robolectric.buildActivity(ScannerMainActivity::class.java).setup().get()
        // The premium item shows only once the premium state is known to be DENIED.
        waitFor { premiumItem?.isVisible == true }
        main.binding.toolbar.menu.performIdentifierAction(R.id.menu_premium, 0)
        // The paywall is started for a result, so its intent is taken from the started-for-result
        // record.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val paywall = Robolectric.buildActivity(PremiumBottomSheetDialog::class.java, intent).setup().get()
        waitFor { paywall.findViewById<LinearLayout>(R.id.premium_price_list).childCount > 0 }
        return paywall
    }

    /**
     * Each price row is a FrameLayout whose first child is the TextView with the price text.
     */
    private fun PremiumBottomSheetDialog.priceButtons() = findViewById<LinearLayout>(R.id.premium_price_list).let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as FrameLayout).getChildAt(0) as TextView }
    }

    @Test fun paywallListsOffersCheapestFirstAndClosesCancelled() {
        val paywall = openPaywall()
        // The monthly offer comes first as the cheaper one, and the period unit is cut to three
        // letters.
        assertEquals(listOf("$2.99 / 1 mon", "$19.99 / 1 yea"), paywall.priceButtons().map { it.text.toString() })
        val details = paywall.findViewById<LinearLayout>(R.id.premium_details_list)
        // The last detail row describes the trial followed by the yearly price.
        assertEquals("1 week free, then $19.99 every 1 year", (details.getChildAt(details.childCount - 1) as TextView).text)

        // Home closes the paywall with RESULT_CANCELED.
        shadowOf(paywall).clickMenuItem(android.R.id.home)
        assertTrue(paywall.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).resultCode)
    }

    @Test fun reportedPurchaseGrantsPremiumIsAcknowledgedAndStored() {
        // A user id is stored first, so the purchase flow has one to use.
        Analytics.storeProperty(Analytics.analytics, "user_id", "user-1")
        val paywall = openPaywall()
        // Index 1 is the yearly offer.
        paywall.priceButtons()[1].performClick()
        // The purchase can be reported only after the flow is launched; reportPurchase then
        // answers it with the given product.
        waitFor { BillingClient.purchaseFlowLaunched }
        val purchase = BillingClient.reportPurchase(productId)

        waitFor { paywall.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        assertTrue(purchase.isAcknowledged)
        // The purchase state is stored under the product id as an Int key.
        val stored = runBlocking { app.billingDataStore.data.first()[intPreferencesKey(productId)] }
        assertEquals(Purchase.PurchaseState.PURCHASED, stored)
        assertEquals(PremiumActivity.PremiumState.GRANTED, runBlocking { main.premiumStateFlow.first() })
        waitFor { premiumItem?.isVisible == false }
        // The open scan page drops its native ad slot.
        val scanPage = main.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single().binding!!
        // Once premium is granted, the ad slot is detached from its parent.
        waitFor { scanPage.adView!!.parent == null }
    }

    @Test fun restoreWithNothingBoughtShowsFailureToast() {
        val paywall = openPaywall()
        val menu = paywall.findViewById<Toolbar>(R.id.toolbar).menu
        // The toolbar's first item is the restore action.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.premium_toast_restore_purchases_failure), ShadowToast.getTextOfLatestToast())
        // A failed restore leaves the paywall open.
        assertTrue(!paywall.isFinishing)
    }
}
