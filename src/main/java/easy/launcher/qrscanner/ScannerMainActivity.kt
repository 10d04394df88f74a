/*
 * Hosts the scanner's main pager with a bottom navigation bar. The settings page and its menu item
 * appear only when the include_settings flag is set. The pager adapter gets the flag, while the
 * page-change callback and the navigation listener both receive the binding. Premium state is
 * collected on the IO dispatcher, and the premium menu item is shown only while that state is
 * DENIED.
 */
package easy.launcher.qrscanner

import app.runnables.DebugRunnable

import app.backpress.addBackCallback

import app.dispatch.LambdaDispatcher
import app.result.ScannerPagerAdapter
import app.result.ResultPageCallback
import app.result.ResultObserver
import app.setup.CallbackAdapter

import app.databinding.ScannerMainBinding

import com.ralvolia.core.iap.ui.PremiumActivity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.utils.DebugFlags

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScannerMainActivity : PremiumActivity() {
    companion object {
        const val requestCode = 0
    }

    /**
     * Starts as UNAVAILABLE, so the premium item stays hidden until the state becomes DENIED.
     */
    var premiumState: PremiumState = PremiumState.UNAVAILABLE

    var includeSettings: Boolean = false

    lateinit var binding: ScannerMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addBackCallback(LambdaDispatcher(this, 13))

        // The intent is preferred, the saved state is only read without one
        includeSettings = intent?.getBooleanExtra("include_settings", includeSettings)
            ?: savedInstanceState?.getBoolean("include_settings") ?: includeSettings
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanner_main)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)

        // The flag is settled before the adapter is built. With no extra in the intent,
        // getBooleanExtra returns the false default, so the saved bundle is read only when the
        // intent is null.
        binding.pager.adapter =
            ScannerPagerAdapter(supportFragmentManager, lifecycle, includeSettings)
        binding.pager.registerOnPageChangeCallback(ResultPageCallback(binding, 0))
        if (!includeSettings) {
            // The settings item is removed to match the adapter, which was given the same flag.
            binding.navigationBar.menu.removeItem(R.id.menu_settings)
        }
        // A null tint list keeps each navigation icon's own colours instead of tinting them with
        // the bar's colours.
        binding.navigationBar.itemIconTintList = null
        binding.navigationBar.setOnItemSelectedListener(CallbackAdapter(binding, 6))

        this@ScannerMainActivity.lifecycleScope.launch(Dispatchers.IO) {
            premiumStateFlow.collect(ResultObserver(this@ScannerMainActivity))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        if (DebugFlags.isEnabled(this)) {
            // Posting to the main looper runs the debug runnable after this method has returned
            // and the menu is inflated.
            Handler(Looper.getMainLooper()).post(DebugRunnable(this, 6))
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is rebuilt from premiumState here, so the item follows the state whenever the
        // menu is prepared again.
        menu?.findItem(R.id.menu_premium)?.isVisible = premiumState == PremiumState.DENIED
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_premium -> {
                // Opens the premium sheet, passing "menu_main" as the source of the request.
                onShowPremiumBottomSheetDialog(
                    null,
                    "menu_main"
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
