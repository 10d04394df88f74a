/*
 * Supplies the main pager's fragments by position: three pages, or four when the settings page is
 * included.
 */
package app.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.scanner.ui.AboutSettingsFragment
import app.scanner.ui.BarcodeListFragment
import app.scanner.ui.ScanFragment
import app.scanner.ui.ScannerFragment

/** The main screen's pages, in the order of the bottom navigation: scan, create, history, settings. */
class ScannerPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val includeSettings: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * ViewPager2 asks createFragment only for positions below this count, so without settings the
     * else branch is not reached.
     */
    override fun getItemCount(): Int = if (includeSettings) 4 else 3

    /**
     * Positions must follow the bottom navigation's item order, because ResultPageCallback checks
     * the menu item with the same index as the page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ScanFragment()
        1 -> ScannerFragment()
        2 -> BarcodeListFragment()
        else -> AboutSettingsFragment()
    }
}
