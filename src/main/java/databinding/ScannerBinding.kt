package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.ralvolia.core.ads.view.EetNativeAdView
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.view.ScannerView

/** Binding of layout scanner (the camera scan page). */
class ScannerBinding(root: View) : ViewDataBinding(null, root, 0) {
    val scanner: ScannerView = root.findViewById(R.id.scanner)
    val usePhoto: View = root.findViewById(R.id.use_photo)
    val overlay: View = root.findViewById(R.id.overlay)
    val adView: EetNativeAdView? = root.findViewById(R.id.ad_view)
    val premiumBannerContainer: FrameLayout = root.findViewById(R.id.premium_banner_container)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScannerBinding =
            ScannerBinding(inflater.inflate(R.layout.scanner, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
