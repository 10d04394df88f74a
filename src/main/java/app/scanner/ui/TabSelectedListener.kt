package app.scanner.ui

import com.google.android.material.tabs.TabLayout

/** History tabs: the selected tab's position is the barcode source shown (0 scanned, 1 created). */
class TabSelectedListener(private val fragment: BarcodeListFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.barcodeViewModel.setSource(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
