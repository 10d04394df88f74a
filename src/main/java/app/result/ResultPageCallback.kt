package app.result

import androidx.viewpager2.widget.ViewPager2
import app.databinding.ScannerMainBinding

/** Keeps the main screen's bottom navigation on the item of the page shown (kind 0). */
class ResultPageCallback(private val binding: ScannerMainBinding, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val menu = binding.navigationBar.menu
        if (position in 0 until menu.size()) {
            menu.getItem(position).isChecked = true
        }
    }
}
