/*
 * Builds the screen for creating a code of one BarcodeType. It resolves the type, picks the input
 * fragment for that type, puts the fragment in the container and wires the save button to that
 * same fragment instance. The foreground and background pickers write into two fields, which the
 * selected colour getters expose. Premium state is collected off the main thread into a
 * ResultCollector that is given this activity. The type must be resolved first, because both the
 * fragment choice and the toolbar title depend on it.
 */
package easy.launcher.qrscanner

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope

import app.qr.input.ContactFragment
import app.qr.input.EmailFragment
import app.qr.input.PhoneFragment
import app.qr.input.SmsFragment
import app.qr.input.TextFragment
import app.qr.input.UrlFragment
import app.qr.input.WifiFragment
import app.qr.input.LocationFragment
import app.qr.input.CalendarEventFragment
import app.qr.input.DynamicFormFragment
import app.qr.input.ViewBindingFragment

import app.profile.VariantProvider as FormGenerator

import app.clock.InstagramTelegramViberForm

import app.settings.SnapchatTikTokWhatsAppForm

import app.scanner.listeners.DispatchingClickListener

import app.result.ResultCollector

import app.databinding.ScannerCreateBinding

import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import com.ralvolia.core.iap.ui.PremiumActivity

import easy.launcher.qrscanner.view.ColorBarsViewGroup

import app.barcode.BarcodeType

import widget.ColorChangeListener
import widget.ColorState

import listeners.TorchClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ScannerCreateActivity : PremiumActivity() {
    companion object {
        const val requestCode = 0
    }

    /**
     * Set at the start of onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: BarcodeType

    lateinit var binding: ScannerCreateBinding

    /**
     * Koin's viewModel delegate resolves this lazily, on first access.
     */
    val viewModel: BarcodeViewModel by viewModel()

    /**
     * Starts as DENIED, before the premium flow has delivered anything.
     */
    var premiumState: PremiumState = PremiumState.DENIED

    /**
     * The two colour states change only through the picker listeners set in onCreate.
     */
    var backgroundColorState: ColorState = ColorBarsViewGroup.DEFAULT_STATE
    var foregroundColorState: ColorState = ColorBarsViewGroup.BLACK_STATE

    /** The code's colours as the save reads them: dark bars on a light background by default. */
    val selectedForeground get() = foregroundColorState
    val selectedBackground get() = backgroundColorState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved state is preferred, the launching intent is the fallback
        type = savedInstanceState?.getSerializable("type") as? BarcodeType
            ?: intent.getSerializableExtra("type") as? BarcodeType
            ?: throw IllegalArgumentException("No type provided")

        // In the forms' apply blocks below, "type" must name this screen's type, not the form's own
        val type = type
        // Social app types share one form fragment that is driven by its generator
        val fragment: ViewBindingFragment<*> = when (type) {
            BarcodeType.CONTACT_INFO -> ContactFragment()
            BarcodeType.EMAIL -> EmailFragment()
            BarcodeType.ISBN -> TODO()
            BarcodeType.PHONE -> PhoneFragment()
            BarcodeType.PRODUCT -> TODO()
            BarcodeType.SMS -> SmsFragment()
            BarcodeType.TEXT -> TextFragment()
            BarcodeType.URL -> UrlFragment()
            BarcodeType.WIFI -> WifiFragment()
            BarcodeType.GEO -> LocationFragment()
            BarcodeType.CALENDAR_EVENT -> CalendarEventFragment()
            BarcodeType.DRIVER_LICENSE -> TODO()
            // The arguments bundle carries this screen's type. Facebook, Spotify and Twitter use
            // FormGenerator with 24, 25 and 26, and each of the other two generator classes takes
            // 25 to 27 across its three types.
            BarcodeType.SOCIAL_FACEBOOK -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = FormGenerator(24) }
            BarcodeType.SOCIAL_INSTAGRAM -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = InstagramTelegramViberForm(25) }
            BarcodeType.SOCIAL_SNAPCHAT -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = SnapchatTikTokWhatsAppForm(25) }
            BarcodeType.SOCIAL_SPOTIFY -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = FormGenerator(25) }
            BarcodeType.SOCIAL_TELEGRAM -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = InstagramTelegramViberForm(26) }
            BarcodeType.SOCIAL_TIKTOK -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = SnapchatTikTokWhatsAppForm(26) }
            BarcodeType.SOCIAL_TWITTER -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = FormGenerator(26) }
            BarcodeType.SOCIAL_VIBER -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = InstagramTelegramViberForm(27) }
            BarcodeType.SOCIAL_WHATSAPP -> DynamicFormFragment().apply { arguments = Bundle().also { it.putSerializable("type", type) }; generator = SnapchatTikTokWhatsAppForm(27) }
            else -> throw IllegalArgumentException("Unknown type: $type")
        }

        // Inflating through DataBindingUtil returns the binding. Setting lifecycleOwner lets
        // LiveData bound in the layout follow this activity's lifecycle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanner_create)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title comes from the resolved type. An unknown type never gets this far, because
            // the when above throws first.
            setTitle(type.titleRes)
        }

        // The fragment has to be in the container before the save button below is wired to this
        // same instance. It replaces the one the fragment manager restores after recreation.
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
        }
        // The listener holds this exact fragment object rather than looking one up by container
        // id.
        binding.saveButton.setOnClickListener(DispatchingClickListener(2, fragment, this))
        binding.colorsButton.setOnClickListener(TorchClickListener(this, 1))
        // Each picker is given its current state before its listener is attached, so giving it
        // that state cannot call back into the field.
        binding.foregroundColor.state = foregroundColorState
        binding.foregroundColor.listener = ColorChangeListener { _, state -> foregroundColorState = state }
        binding.backgroundColor.state = backgroundColorState
        binding.backgroundColor.listener = ColorChangeListener { _, state -> backgroundColorState = state }
        // The collection runs on the IO dispatcher and is cancelled together with lifecycleScope
        // when the activity is destroyed.
        this@ScannerCreateActivity.lifecycleScope.launch(Dispatchers.IO) {
            premiumStateFlow.collect(ResultCollector(this@ScannerCreateActivity))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled above just closes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
